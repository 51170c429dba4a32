// Stand-in for Minecraft: the items that repair this one in an anvil.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.world.item.Item;

public record Repairable(List<Item> items) {
}
