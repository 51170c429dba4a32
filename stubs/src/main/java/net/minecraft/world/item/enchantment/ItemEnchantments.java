// Stand-in for Minecraft: an item's enchantments and their levels.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<?>, Integer> enchantments) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    public Set<Map.Entry<Holder<?>, Integer>> entrySet() { return enchantments.entrySet(); }
}
