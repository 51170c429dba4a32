// Stand-in for Minecraft: the vanilla stat types the mod awards.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> ITEM_PICKED_UP = new StatType<>();

    private Stats() {
    }
}
