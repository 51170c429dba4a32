package com.example;

import net.minecraft.world.item.Item;

/**
 * Homemade sandwich, a food stacking to 16 (ModItems.HOMEMADE_SANDWICH).
 */
public class HomemadeSandwichItem extends Item {

    public HomemadeSandwichItem(Item.Properties properties) {
        super(properties);
    }
}
