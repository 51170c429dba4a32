package com.example.client.entity;

import com.example.entity.NightstalkerDrakeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws the nightstalker drake with its model layer and texture. */
public class NightstalkerDrakeEntityRenderer extends ModMobRenderer<NightstalkerDrakeEntity> {
    public NightstalkerDrakeEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.NIGHTSTALKER_DRAKE, 1.5F, "nightstalker_drake");
    }
}
