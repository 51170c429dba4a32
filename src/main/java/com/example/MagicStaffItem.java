package com.example;

import net.minecraft.world.item.Item;

/**
 * The magic staff (ModItems.MAGIC_STAFF): its damage, speed and durability are in its properties.
 */
public class MagicStaffItem extends Item {

    public MagicStaffItem(Item.Properties properties) {
        super(properties);
    }
}
