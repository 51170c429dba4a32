// Stand-in for Minecraft: item rarity (name colour).
package net.minecraft.world.item;

public enum Rarity {
    COMMON, RARE, EPIC
}
