package com.example;

import net.minecraft.world.item.Item;

public class ManaPotionItem extends Item {

    private final int mana;
    private final int tier;

    public ManaPotionItem(Item.Properties properties, int mana, int tier) {
        super(properties);
        this.mana = mana;
        this.tier = tier;
    }
}
