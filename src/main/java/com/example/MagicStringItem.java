/*
 * Declares a plain item type that adds nothing to Item's behaviour.
 */
package com.example;

import net.minecraft.world.item.Item;

public class MagicStringItem extends Item {

    public MagicStringItem(Item.Properties properties) {
        super(properties);
    }
}
