/*
 * After a stronghold portal room piece has placed its blocks, scans the area postProcess was given
 * and swaps each end portal frame for an end frame lock with the same facing. Injecting at the
 * TAIL of postProcess means the vanilla frames are already in the level when the scan runs.
 */
package com.example.mixin;

import com.example.EndFrameLockBlock;
import com.example.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdPieces;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces every end portal frame in the stronghold portal room with an end
 * frame lock that keeps the original frame's facing.
 */
@Mixin(StrongholdPieces.PortalRoom.class)
public abstract class StrongholdPortalRoomMixin {

    /**
     * Only positions inside the box passed to this call are visited, so frames outside it are not
     * touched by this call.
     */
    @Inject(method = "postProcess", at = @At("TAIL"))
    private void adventurermod$replaceFramesWithLocks(WorldGenLevel level,
                                           StructureManager structureManager,
                                           ChunkGenerator generator,
                                           RandomSource random,
                                           BoundingBox box,
                                           ChunkPos chunkPos,
                                           BlockPos pos,
                                           CallbackInfo ci) {
        // Bounds are inclusive on both ends; for example, minX 0 and maxX 15 visit 16 columns.
        for (int x = box.minX(); x <= box.maxX(); x++) {
            for (int y = box.minY(); y <= box.maxY(); y++) {
                for (int z = box.minZ(); z <= box.maxZ(); z++) {
                    BlockPos framePos = new BlockPos(x, y, z);
                    BlockState frameState = level.getBlockState(framePos);
                    // Any block other than an end portal frame is left unchanged.
                    if (!frameState.is(Blocks.END_PORTAL_FRAME)) continue;

                    // Only FACING is copied across; every other property of the lock keeps its
                    // default value, so a frame's eye state is not carried over.
                    BlockState lockState = ModBlocks.END_FRAME_LOCK
                            .defaultBlockState()
                            .setValue(EndFrameLockBlock.FACING,
                                    frameState.getValue(EndPortalFrameBlock.FACING));
                    // UPDATE_CLIENTS sends the change to clients without setting the
                    // neighbour-update flag.
                    level.setBlock(framePos, lockState, Block.UPDATE_CLIENTS);
                }
            }
        }
    }
}
