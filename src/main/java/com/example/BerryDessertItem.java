package com.example;

import net.minecraft.world.item.Item;

/**
 * A berry dessert; glowBerry tells the glow berry variant from the sweet berry one, which share
 * their food values.
 */
public class BerryDessertItem extends Item {

    private final boolean glowBerry;

    public BerryDessertItem(Item.Properties properties, boolean glowBerry) {
        super(properties);
        this.glowBerry = glowBerry;
    }
}
