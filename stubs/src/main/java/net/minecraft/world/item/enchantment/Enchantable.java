// Stand-in for Minecraft: an item's enchantability.
package net.minecraft.world.item.enchantment;

public record Enchantable(int value) {
}
