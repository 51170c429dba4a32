/*
 * A block entity with no state of its own, bound to the CHALLENGER_CHEST type from
 * ModBlockEntities.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChallengerChestBlockEntity extends BlockEntity {

    public ChallengerChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CHALLENGER_CHEST, pos, state);
    }
}
