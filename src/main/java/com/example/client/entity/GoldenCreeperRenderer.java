package com.example.client.entity;

import com.example.entity.GoldenCreeper;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/** Draws the golden creeper with its model layer and texture. */
public class GoldenCreeperRenderer extends MobRenderer<GoldenCreeper, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/golden_creeper.png");

    public GoldenCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.model(context, ModEntityModelLayers.GOLDEN_CREEPER), 0.5F);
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
