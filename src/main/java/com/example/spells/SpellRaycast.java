package com.example.spells;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Finds the living entities a spell reaches. */
public final class SpellRaycast {
    private SpellRaycast() {
    }

    /** Living entities within {@code radius} blocks of {@code center} (a sphere), except the caster. */
    public static List<LivingEntity> entitiesInRadius(ServerLevel level, Vec3 center, double radius, LivingEntity exclude) {
        AABB box = new AABB(center, center).inflate(radius);
        return level.getEntitiesOfClass(LivingEntity.class, box,
                e -> e != exclude && e.isAlive() && e.position().distanceToSqr(center) <= radius * radius);
    }
}
