package com.example;

import net.minecraft.world.item.Item;

/** effectDuration in ticks. */
public class ArcaneBeetrootItem extends Item {

    private final int effectDuration;
    private final int amplifier;

    public ArcaneBeetrootItem(Item.Properties properties, int effectDuration, int amplifier) {
        super(properties);
        this.effectDuration = effectDuration;
        this.amplifier = amplifier;
    }
}
