package com.example.client.entity;

import com.example.entity.MinotaurEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/** Draws the minotaur with its model layer and texture. */
public class MinotaurEntityRenderer extends MobRenderer<MinotaurEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/minotaur.png");

    public MinotaurEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.model(context, ModEntityModelLayers.MINOTAUR), 0.8F);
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
