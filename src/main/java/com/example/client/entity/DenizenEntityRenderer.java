package com.example.client.entity;

import com.example.entity.DenizenEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/** Draws the denizen with its model layer and texture. */
public class DenizenEntityRenderer extends MobRenderer<DenizenEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/denizen.png");

    public DenizenEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.model(context, ModEntityModelLayers.DENIZEN), 0.5F);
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
