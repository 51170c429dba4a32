package com.example.client.entity;

import com.example.entity.DenizenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws the denizen with its model layer and texture. */
public class DenizenEntityRenderer extends ModMobRenderer<DenizenEntity> {
    public DenizenEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.DENIZEN, 0.5F, "denizen");
    }
}
