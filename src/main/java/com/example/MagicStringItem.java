package com.example;

import net.minecraft.world.item.Item;

/**
 * Magic string (ModItems.MAGIC_STRING).
 */
public class MagicStringItem extends Item {

    public MagicStringItem(Item.Properties properties) {
        super(properties);
    }
}
