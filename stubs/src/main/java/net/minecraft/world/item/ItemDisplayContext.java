// Stand-in for Minecraft: how a displayed item is posed.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
