// Stand-in for Minecraft: the dye colours the mod names.
package net.minecraft.world.item;

public enum DyeColor {
    GREEN, YELLOW, PURPLE
}
