package com.example;

import net.minecraft.world.item.Item;

/**
 * Crystallized slime ball; ModItems.CRYSTALLIZED_SLIME_BALL keeps this type. Stacks to 16.
 */
public class CrystallizedSlimeBallItem extends Item {

    public CrystallizedSlimeBallItem(Item.Properties properties) {
        super(properties);
    }
}
