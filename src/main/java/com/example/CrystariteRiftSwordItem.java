/*
 * Declares a plain item type that adds nothing to Item's behaviour.
 */
package com.example;

import net.minecraft.world.item.Item;

public class CrystariteRiftSwordItem extends Item {

    public CrystariteRiftSwordItem(Item.Properties properties) {
        super(properties);
    }
}
