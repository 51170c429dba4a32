package com.example;

import net.minecraft.world.item.Item;

/**
 * A brooch (ModItems.BROOCH); RollBroochFunction rolls its stats onto the stack.
 */
public class BroochItem extends Item {

    public BroochItem(Item.Properties properties) {
        super(properties);
    }
}
