package com.example;

import net.minecraft.world.item.Item;

/**
 * Crystallized bone meal (ModItems.CRYSTALLIZED_BONE_MEAL).
 */
public class CrystallizedBoneMealItem extends Item {

    public CrystallizedBoneMealItem(Item.Properties properties) {
        super(properties);
    }
}
