/*
 * Places one challenger chest block near the feature origin during world generation by scanning up
 * and down the origin's column, up to the configured search range. place generates candidate
 * positions in order and hands each to tryPlaceAt, which checks the spot and places the block; the
 * scan stops at the first success.
 */
package com.example.worldgen;

import com.example.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class ChallengerChestFeature extends Feature<ChallengerChestConfiguration> {
    public ChallengerChestFeature(Codec<ChallengerChestConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<ChallengerChestConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        ChallengerChestConfiguration config = context.config();
        int range = config.searchRange();

        // Try the origin first, then search outward, checking above before below at each distance.
        for (int dy = 0; dy <= range; dy++) {
            // Offset zero is handled separately so the origin is tried only once. With range 2,
            // the order is origin, +1, -1, +2, -2, so at most 2*range+1 positions are tried.
            if (dy == 0) {
                if (tryPlaceAt(level, origin)) {
                    return true;
                }
                continue;
            }
            if (tryPlaceAt(level, origin.above(dy))) {
                return true;
            }
            if (tryPlaceAt(level, origin.below(dy))) {
                return true;
            }
        }
        // A range below zero skips the loop entirely.
        return false;
    }

    /**
     * A spot qualifies only if the block beneath has a sturdy top face and both the spot and the
     * block above it are air.
     */
    private boolean tryPlaceAt(WorldGenLevel level, BlockPos pos) {
        BlockPos below = pos.below();
        if (!level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)) {
            return false;
        }
        if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()) {
            return false;
        }
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(pos, ModBlocks.CHALLENGER_CHEST.defaultBlockState(), Block.UPDATE_ALL);
        return true;
    }
}
