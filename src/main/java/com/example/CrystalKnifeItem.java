package com.example;

import net.minecraft.world.item.Item;

/**
 * The crystal knife (ModItems.CRYSTAL_KNIFE): its damage, speed and durability are in its properties.
 */
public class CrystalKnifeItem extends Item {

    public CrystalKnifeItem(Item.Properties properties) {
        super(properties);
    }
}
