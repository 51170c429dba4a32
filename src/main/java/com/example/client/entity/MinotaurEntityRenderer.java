package com.example.client.entity;

import com.example.entity.MinotaurEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws the minotaur with its model layer and texture. */
public class MinotaurEntityRenderer extends ModMobRenderer<MinotaurEntity> {
    public MinotaurEntityRenderer(EntityRendererProvider.Context context) {
        super(context, ModEntityModelLayers.MINOTAUR, 0.8F, "minotaur");
    }
}
