package com.example.spells;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/** A lightning bolt drawn with the mod's particles instead of vanilla's bolt entity. */
public final class CustomLightning {
    private CustomLightning() {}

    private static final double SEGMENT_LENGTH = 2.0;
    private static final double KINK_OFFSET = 0.6;
    private static final double PARTICLE_SPACING = 0.25;

    /** Only draws: a caller that wants the strike to hurt deals the damage and thunder itself, once per storm. */
    public static void strikeSilent(ServerLevel level, Vec3 from, Vec3 to, float scale) {
        RandomSource random = level.getRandom();
        int segments = Math.max(1, (int) Math.ceil(Math.sqrt(from.distanceToSqr(to)) / (SEGMENT_LENGTH * scale)));
        Vec3 previous = from;
        for (int i = 1; i <= segments; i++) {
            Vec3 next = from.lerp(to, (double) i / segments);
            // Both ends stay put, so the bolt lands on the strike point.
            if (i < segments) {
                next = next.add((random.nextDouble() - 0.5) * 2 * KINK_OFFSET * scale, 0,
                        (random.nextDouble() - 0.5) * 2 * KINK_OFFSET * scale);
            }
            drawSegment(level, previous, next, scale);
            previous = next;
        }
    }

    private static void drawSegment(ServerLevel level, Vec3 from, Vec3 to, float scale) {
        int points = Math.max(1, (int) Math.ceil(Math.sqrt(from.distanceToSqr(to)) * scale / PARTICLE_SPACING));
        // The start was drawn as the previous piece's end.
        for (int i = 1; i <= points; i++) {
            Vec3 p = from.lerp(to, (double) i / points);
            level.sendParticles(ModParticleTypes.LIGHTNING_BOLT, p.x, p.y, p.z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
