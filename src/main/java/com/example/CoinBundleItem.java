package com.example;

import net.minecraft.world.item.Item;

/**
 * The coin bundle (ModItems.COIN_BUNDLE), which holds coins. What it holds is its
 * CoinBundleContents component.
 */
public class CoinBundleItem extends Item {

    /**
     * How many coins one bundle holds, all tiers together. The callers fix no number; sixteen
     * stacks' worth keeps coins from filling the inventory, which is what the bundle is for.
     */
    public static final int CAPACITY = 1024;

    public CoinBundleItem(Item.Properties properties) {
        super(properties);
    }
}
