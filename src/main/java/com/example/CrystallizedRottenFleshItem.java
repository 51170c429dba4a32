package com.example;

import net.minecraft.world.item.Item;

/**
 * Crystallized rotten flesh, a food (ModItems.CRYSTALLIZED_ROTTEN_FLESH).
 */
public class CrystallizedRottenFleshItem extends Item {

    public CrystallizedRottenFleshItem(Item.Properties properties) {
        super(properties);
    }
}
