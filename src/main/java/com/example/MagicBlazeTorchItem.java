/*
 * One item that places either the standing torch or the wall torch, chosen by the face that was
 * clicked.
 */
package com.example;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;

public class MagicBlazeTorchItem extends StandingAndWallBlockItem {

    public MagicBlazeTorchItem(Block standingBlock, Block wallBlock, Item.Properties properties) {
        // DOWN makes the standing form the one that rests on the block below, as vanilla torches
        // do.
        super(standingBlock, wallBlock, Direction.DOWN, properties);
    }
}
