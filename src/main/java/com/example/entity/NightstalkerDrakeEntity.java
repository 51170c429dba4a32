package com.example.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class NightstalkerDrakeEntity extends PathfinderMob {

    public NightstalkerDrakeEntity(EntityType<? extends NightstalkerDrakeEntity> type, Level level) {
        super(type, level);
    }
}
