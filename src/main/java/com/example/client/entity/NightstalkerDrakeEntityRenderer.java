package com.example.client.entity;

import com.example.entity.NightstalkerDrakeEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/** Draws the nightstalker drake with its model layer and texture. */
public class NightstalkerDrakeEntityRenderer extends MobRenderer<NightstalkerDrakeEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/nightstalker_drake.png");

    public NightstalkerDrakeEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.model(context, ModEntityModelLayers.NIGHTSTALKER_DRAKE), 1.5F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }
}
