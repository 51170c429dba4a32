/*
 * Bare entity with no behaviour of its own; ModEntityTypes registers it as a misc type, and its
 * renderer adds no model.
 */
package com.example.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class NightstalkerDrakeRearPart extends Entity {

    public NightstalkerDrakeRearPart(EntityType<? extends NightstalkerDrakeRearPart> type, Level level) {
        super(type, level);
    }
}
