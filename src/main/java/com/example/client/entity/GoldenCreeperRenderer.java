package com.example.client.entity;

import com.example.entity.GoldenCreeper;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws the golden creeper with its model layer and texture. */
public class GoldenCreeperRenderer extends ModMobRenderer<GoldenCreeper> {
    public GoldenCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.GOLDEN_CREEPER, 0.5F, "golden_creeper");
    }
}
