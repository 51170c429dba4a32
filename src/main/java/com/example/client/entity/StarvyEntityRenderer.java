package com.example.client.entity;

import com.example.entity.StarvyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws the Starvy with its model layer and texture. */
public class StarvyEntityRenderer extends ModMobRenderer<StarvyEntity> {
    public StarvyEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.STARVY, 0.3F, "starvy");
    }
}
