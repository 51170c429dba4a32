package com.example;

import net.minecraft.world.item.Item;

public class CoinBundleItem extends Item {

    /** All tiers together; callers fix none: sixteen stacks keep coins from filling the inventory. */
    public static final int CAPACITY = 1024;

    public CoinBundleItem(Item.Properties properties) {
        super(properties);
    }
}
