/*
 * A block that owns a ManaWellBlockEntity. CODEC rebuilds the block from its properties alone, and
 * the host calls newBlockEntity to create the entity at the block's position.
 */
package com.example;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ManaWellBlock extends BaseEntityBlock {
    public static final MapCodec<ManaWellBlock> CODEC = simpleCodec(ManaWellBlock::new);

    public ManaWellBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each call makes a new, stateless entity for the given position and state.
        return new ManaWellBlockEntity(pos, state);
    }
}
