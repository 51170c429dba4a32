/*
 * A block entity with no data or ticking of its own, bound to the SANDWICH block entity type.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SandwichBlockEntity extends BlockEntity {

    public SandwichBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SANDWICH, pos, state);
    }
}
