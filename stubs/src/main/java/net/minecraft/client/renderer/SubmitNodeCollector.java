// Stand-in for Minecraft: takes what a renderer submits; records each with a copy of its pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record Submission(Matrix4f pose, Object drawn) {
    }

    public final List<Submission> submitted = new ArrayList<>();

    public void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState state, int order) {
        submitted.add(new Submission(new Matrix4f(poseStack.last().pose()), state.blockState));
    }

    /**
     * Each call keeps only a pose copy and the object; render type, light, overlay and the rest
     * are dropped, though Minecraft draws with them.
     */
    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay,
                                TextureAtlasSprite sprite) {
        submitted.add(new Submission(new Matrix4f(poseStack.last().pose()), part));
    }

    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light,
                                int overlay, int tintedColor, TextureAtlasSprite sprite, int outlineColor,
                                ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        submitted.add(new Submission(new Matrix4f(poseStack.last().pose()), model));
    }
}
