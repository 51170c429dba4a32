/*
 * Declares a plain item type that adds nothing to Item's behaviour.
 */
package com.example;

import net.minecraft.world.item.Item;

public class CrystallizedRottenFleshItem extends Item {

    public CrystallizedRottenFleshItem(Item.Properties properties) {
        super(properties);
    }
}
