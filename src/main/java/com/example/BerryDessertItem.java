package com.example;

import net.minecraft.world.item.Item;

/** The glow and sweet berry variants share their food values. */
public class BerryDessertItem extends Item {

    private final boolean glowBerry;

    public BerryDessertItem(Item.Properties properties, boolean glowBerry) {
        super(properties);
        this.glowBerry = glowBerry;
    }
}
