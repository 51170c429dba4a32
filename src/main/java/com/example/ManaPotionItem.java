package com.example;

import net.minecraft.world.item.Item;

/**
 * A mana potion: the mana it restores (30, 60, 100) and its tier (1 to 3).
 */
public class ManaPotionItem extends Item {

    private final int mana;
    private final int tier;

    public ManaPotionItem(Item.Properties properties, int mana, int tier) {
        super(properties);
        this.mana = mana;
        this.tier = tier;
    }
}
