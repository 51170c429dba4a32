package com.example;

import net.minecraft.world.item.Item;

/**
 * The crystarite scythe (ModItems.CRYSTARITE_SCYTHE), 1.2 times the scythe's durability.
 */
public class CrystariteScytheItem extends Item {

    public CrystariteScytheItem(Item.Properties properties) {
        super(properties);
    }
}
