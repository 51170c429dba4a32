/*
 * A block entity with no state of its own, bound to the MANA_WELL type from ModBlockEntities.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ManaWellBlockEntity extends BlockEntity {

    public ManaWellBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MANA_WELL, pos, state);
    }
}
