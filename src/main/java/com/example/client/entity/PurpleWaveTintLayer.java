/*
 * Render layer that draws a second, translucent purple pass of the parent model over any entity
 * whose render state carries the horde's outline colour. submit checks the state's outline colour
 * each frame; on a match it resubmits the parent model with the purple texture and a fixed tint,
 * and any other entity gets nothing extra.
 */
package com.example.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Tints the dragon's phase-two horde purple. The horde mobs glow forever on the dark purple team
 * (mobs.EnderDragonBossHandler), so a render state whose outline has that colour is one of them.
 */
public class PurpleWaveTintLayer<S extends LivingEntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    private static final int HORDE_OUTLINE = ChatFormatting.DARK_PURPLE.getColor();
    /**
     * ARGB, so the top byte 0x80 makes the tint about half opaque over the mob's own skin.
     */
    private static final int TINT = 0x80AA00AA;
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/purple_wave.png");

    public PurpleWaveTintLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, S state,
                       float yRot, float xRot) {
        // outlineColor may carry alpha in its top byte, so only its low 24 RGB bits are compared
        // with the chat colour.
        if ((state.outlineColor & 0xFFFFFF) != HORDE_OUTLINE) return;
        submitNodeCollector.submitModel(getParentModel(), state, poseStack, RenderType.entityTranslucent(TEXTURE),
                packedLight, OverlayTexture.NO_OVERLAY, TINT, null, 0, null);
    }
}
