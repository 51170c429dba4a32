package com.example.client.entity;

import com.example.client.ClientCarriedStarvyState;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * The Starvy a player carries on their back (guide: "carry them on your back"). The carried state
 * the server syncs is the local player's own and names no player, so only the local player's model
 * gets it.
 */
public class StarvyBackLayer extends RenderLayer<AvatarRenderState, PlayerModel> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/starvy.png");

    private final ModelPart starvy;

    public StarvyBackLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer, EntityRendererProvider.Context context) {
        super(renderer);
        this.starvy = context.bakeLayer(ModEntityModelLayers.STARVY);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight,
                       AvatarRenderState state, float yRot, float xRot) {
        var player = Minecraft.getInstance().player;
        if (!ClientCarriedStarvyState.isCarrying() || player == null || state.id != player.getId()) return;
        // Raised to the shoulders and set just behind the back.
        poseStack.pushPose();
        poseStack.translate(0.0, -0.2, 0.3);
        submitNodeCollector.submitModelPart(starvy, poseStack, RenderType.entityCutout(TEXTURE), packedLight,
                OverlayTexture.NO_OVERLAY, null);
        poseStack.popPose();
    }
}
