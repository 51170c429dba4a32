package com.example;

import net.minecraft.world.item.Item;

/**
 * The crystarite rift sword (ModItems.CRYSTARITE_RIFT_SWORD); its lore comes from RiftSwordItem.buildLore.
 */
public class CrystariteRiftSwordItem extends Item {

    public CrystariteRiftSwordItem(Item.Properties properties) {
        super(properties);
    }
}
