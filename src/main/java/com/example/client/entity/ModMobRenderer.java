/*
 * Shared base for the mod's mob renderers: a subclass passes its model layer, shadow radius and
 * texture name, and the constructor bakes the model once through ModEntityModelLayers.model and
 * builds the texture path once. Each frame the game gets a plain LivingEntityRenderState from
 * createRenderState and draws it with that fixed texture.
 */
package com.example.client.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/** Draws one of the mod's mobs with its model layer and its texture, textures/entity/<name>.png. */
public class ModMobRenderer<T extends Mob> extends MobRenderer<T, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    private final Identifier texture;

    protected ModMobRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer, float shadowRadius, String name) {
        super(context, ModEntityModelLayers.model(context, layer), shadowRadius);
        this.texture = Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/" + name + ".png");
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // The same texture comes back whatever the state holds, so every mob of one type looks
        // alike.
        return texture;
    }
}
