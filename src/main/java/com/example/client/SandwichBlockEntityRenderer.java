package com.example.client;

import com.example.SandwichBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

/**
 * The placed sandwich's renderer. SandwichBlockEntity keeps no ingredients of its own, so there is
 * nothing to draw beyond the block's model, and submit adds nothing.
 */
public class SandwichBlockEntityRenderer implements BlockEntityRenderer<SandwichBlockEntity, BlockEntityRenderState> {
    public SandwichBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public BlockEntityRenderState createRenderState() {
        return new BlockEntityRenderState();
    }

    @Override
    public void submit(BlockEntityRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                       CameraRenderState cameraState) {
    }
}
