/*
 * Pathfinding mob with no behaviour beyond PathfinderMob's; ModEntityTypes builds it through this
 * constructor under the creature category.
 */
package com.example.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class StarvyEntity extends PathfinderMob {

    public StarvyEntity(EntityType<? extends StarvyEntity> type, Level level) {
        super(type, level);
    }
}
