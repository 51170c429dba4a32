package com.example;

import net.minecraft.world.item.Item;

/** Tiers 1 to 5 (the guide speaks of a "Tier 4 Grimoire"). */
public class GrimoireItem extends Item {

    private final int tier;

    public GrimoireItem(Item.Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }
}
