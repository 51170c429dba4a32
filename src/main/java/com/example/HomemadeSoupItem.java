package com.example;

import net.minecraft.world.item.Item;

/**
 * Homemade soup, a food that does not stack (ModItems.HOMEMADE_SOUP).
 */
public class HomemadeSoupItem extends Item {

    public HomemadeSoupItem(Item.Properties properties) {
        super(properties);
    }
}
