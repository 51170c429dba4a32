/*
 * Finds spell targets in two ways: every living entity inside a sphere, or the nearest one whose
 * bounding box the player's look segment passes through. Both skip dead entities and the caster.
 */
package com.example.spells;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SpellRaycast {
    private SpellRaycast() {
    }

    /** Within a sphere, except the caster. */
    public static List<LivingEntity> entitiesInRadius(ServerLevel level, Vec3 center, double radius, LivingEntity exclude) {
        // The cube with side 2 × radius gathers candidates; the predicate then keeps only those
        // whose position, not whose box, lies within the radius.
        AABB box = new AABB(center, center).inflate(radius);
        return level.getEntitiesOfClass(LivingEntity.class, box,
                e -> e != exclude && e.isAlive() && e.position().distanceToSqr(center) <= radius * radius);
    }

    /** The first in sight along the player's look, or null. */
    public static LivingEntity entityRaycast(ServerPlayer player, double range) {
        Vec3 from = player.getEyePosition();
        Vec3 to = from.add(player.getLookAngle().scale(range));
        LivingEntity first = null;
        double nearest = Double.MAX_VALUE;
        for (LivingEntity e : player.level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(2),
                e -> e != player && e.isAlive() && player.hasLineOfSight(e))) {
            // clip gives the point where the segment enters the box. The smallest squared entry
            // distance wins, and only entities in line of sight count.
            Optional<Vec3> hit = e.getBoundingBox().clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < nearest) {
                nearest = from.distanceToSqr(hit.get());
                first = e;
            }
        }
        return first;
    }
}
