/*
 * A block entity with no state of its own, bound to the MAGIC_BLAZE_TORCH type from
 * ModBlockEntities.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MagicBlazeTorchBlockEntity extends BlockEntity {

    public MagicBlazeTorchBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGIC_BLAZE_TORCH, pos, state);
    }
}
