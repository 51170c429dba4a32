/*
 * Declares a plain item type whose constructor only passes its properties to Item.
 */
package com.example;

import net.minecraft.world.item.Item;

public class AdventurersGuideItem extends Item {

    public AdventurersGuideItem(Item.Properties properties) {
        super(properties);
    }
}
