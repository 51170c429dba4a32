package com.example;

import net.minecraft.world.item.Item;

/**
 * The Adventurer's Guide book (ModItems.ADVENTURERS_GUIDE); it does not stack.
 */
public class AdventurersGuideItem extends Item {

    public AdventurersGuideItem(Item.Properties properties) {
        super(properties);
    }
}
