/*
 * Draws an iron-frame block entity as a scaled copy of a block model: the block it contains, or
 * the iron frame itself when it holds none. extractRenderState runs first and copies the disguise
 * scale, chosen block state, position, biome and light engine into a reusable
 * IronFrameRenderState. submit then reads only that state, so all world access happens during
 * extraction.
 */
package com.example.client;

import com.example.IronFrameBlockEntity;
import com.example.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.CardinalLighting;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class IronFrameBlockEntityRenderer implements BlockEntityRenderer<IronFrameBlockEntity, IronFrameBlockEntityRenderer.IronFrameRenderState> {
   /**
    * Nothing is taken from the provider context; every frame's data arrives through the render
    * state instead.
    */
   public IronFrameBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
   }

   @Override
   public IronFrameRenderState createRenderState() {
      return new IronFrameRenderState();
   }

   public int getViewDistance() {
      return 256;
   }

   @Override
   public void extractRenderState(
           IronFrameBlockEntity blockEntity,
           IronFrameRenderState state,
           float partialTicks,
           Vec3 cameraPosition,
           ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
   ) {
      BlockEntityRenderState.extractBase(blockEntity, state, breakProgress);

      // Copied every frame; a value of 0 or below means submit draws nothing, and the block-model
      // fields below are not refreshed.
      state.scale = blockEntity.getDisguiseScale();

      Level level = blockEntity.getLevel();
      if (state.scale > 0.0F && level != null) {
         Block contained = blockEntity.getContainedBlock();
         // Falls back to the iron frame's own default state when no block is contained, so a
         // positive scale always has a model to draw.
         BlockState modelState = contained != null
                 ? contained.defaultBlockState()
                 : ModBlocks.IRON_FRAME.defaultBlockState();

         BlockPos pos = blockEntity.getBlockPos();
         MovingBlockRenderState movingState = state.movingBlockRenderState;
         movingState.blockPos = pos;
         // Seeding model randomness from the real position keeps any random model variant stable
         // from frame to frame.
         movingState.randomSeedPos = pos;
         movingState.blockState = modelState;
         movingState.biome = level.getBiome(pos);
         movingState.cardinalLighting = CardinalLighting.DEFAULT;
         movingState.lightEngine = level.getLightEngine();
      }
   }

   @Override
   public void submit(
           IronFrameRenderState state,
           PoseStack poseStack,
           SubmitNodeCollector submitNodeCollector,
           CameraRenderState cameraState
   ) {
      if (state.scale <= 0.0F) {
         return;
      }

      poseStack.pushPose();
      // Scales about the block centre: move the origin to (0.5, 0.5, 0.5), scale, then move back.
      // At scale 0.5 the model spans 0.25 to 0.75 on each axis instead of shrinking toward the
      // corner at 0.
      poseStack.translate(0.5, 0.5, 0.5);
      poseStack.scale(state.scale, state.scale, state.scale);
      poseStack.translate(-0.5, -0.5, -0.5);

      submitNodeCollector.submitMovingBlock(poseStack, state.movingBlockRenderState, 0);

      // Undoes the translate and scale so later rendering gets the pose it was handed.
      poseStack.popPose();
   }

   /**
    * Per-frame snapshot filled by extractRenderState and read by submit; the moving-block state is
    * allocated once and overwritten in place.
    */
   public static class IronFrameRenderState extends BlockEntityRenderState {
      final MovingBlockRenderState movingBlockRenderState = new MovingBlockRenderState();
      float scale;
   }
}
