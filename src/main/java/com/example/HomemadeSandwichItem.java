/*
 * Declares a plain item type that adds nothing to Item's behaviour.
 */
package com.example;

import net.minecraft.world.item.Item;

public class HomemadeSandwichItem extends Item {

    public HomemadeSandwichItem(Item.Properties properties) {
        super(properties);
    }
}
