package com.example;

import net.minecraft.world.item.Item;

/**
 * The scythe (ModItems.SCYTHE): its damage, speed and durability are in its properties.
 */
public class ScytheItem extends Item {

    public ScytheItem(Item.Properties properties) {
        super(properties);
    }
}
