package com.example.client.entity;

import com.example.entity.StarvyEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/** Draws the Starvy with its model layer and texture. */
public class StarvyEntityRenderer extends MobRenderer<StarvyEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/starvy.png");

    public StarvyEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.model(context, ModEntityModelLayers.STARVY), 0.3F);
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
