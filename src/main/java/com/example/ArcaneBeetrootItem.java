package com.example;

import net.minecraft.world.item.Item;

/**
 * An arcane beetroot: the effect duration in ticks (3600 or 7200) and the amplifier (0 or 1) it
 * gives when eaten.
 */
public class ArcaneBeetrootItem extends Item {

    private final int effectDuration;
    private final int amplifier;

    public ArcaneBeetrootItem(Item.Properties properties, int effectDuration, int amplifier) {
        super(properties);
        this.effectDuration = effectDuration;
        this.amplifier = amplifier;
    }
}
