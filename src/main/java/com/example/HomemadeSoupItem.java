/*
 * Declares a plain item type that adds nothing to Item's behaviour.
 */
package com.example;

import net.minecraft.world.item.Item;

public class HomemadeSoupItem extends Item {

    public HomemadeSoupItem(Item.Properties properties) {
        super(properties);
    }
}
