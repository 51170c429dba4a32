package com.example.client.entity;

import com.example.entity.NightstalkerDrakeRearPart;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** The drake's rear part is only a second hitbox: the drake's own renderer draws the whole body. */
public class NightstalkerDrakeRearPartRenderer extends EntityRenderer<NightstalkerDrakeRearPart, EntityRenderState> {
    public NightstalkerDrakeRearPartRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }
}
