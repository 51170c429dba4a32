/*
 * An Item subclass with no behaviour of its own.
 */
package com.example;

import net.minecraft.world.item.Item;

public class ScytheItem extends Item {

    public ScytheItem(Item.Properties properties) {
        super(properties);
    }
}
