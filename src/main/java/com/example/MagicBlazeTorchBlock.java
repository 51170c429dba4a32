/*
 * A block that owns a MagicBlazeTorchBlockEntity. ModBlocks builds both the standing and the wall
 * torch from this one class, and CODEC rebuilds either from its properties alone.
 */
package com.example;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MagicBlazeTorchBlock extends BaseEntityBlock {
    public static final MapCodec<MagicBlazeTorchBlock> CODEC = simpleCodec(MagicBlazeTorchBlock::new);

    public MagicBlazeTorchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each call makes a new, stateless entity for the given position and state.
        return new MagicBlazeTorchBlockEntity(pos, state);
    }
}
