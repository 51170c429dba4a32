package com.example.spells;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * A lightning bolt drawn with the mod's own particles instead of vanilla's bolt entity.
 */
public final class CustomLightning {
    private CustomLightning() {}

    // Length of one straight piece of the bolt at scale 1; the bolt kinks between pieces.
    private static final double SEGMENT_LENGTH = 2.0;
    // How far a kink may stray sideways from the straight line at scale 1.
    private static final double KINK_OFFSET = 0.6;
    // Distance between two particles along a piece at scale 1; a bigger bolt is drawn denser.
    private static final double PARTICLE_SPACING = 0.25;

    /**
     * Draws a jagged bolt from {@code from} to {@code to} out of
     * {@link ModParticleTypes#LIGHTNING_BOLT} particles and does nothing else: no sound, no damage
     * and no fire. A caller that wants the strike to hurt deals the damage and plays the thunder
     * itself, once per storm.
     */
    public static void strikeSilent(ServerLevel level, Vec3 from, Vec3 to, float scale) {
        RandomSource random = level.getRandom();
        int segments = Math.max(1, (int) Math.ceil(Math.sqrt(from.distanceToSqr(to)) / (SEGMENT_LENGTH * scale)));
        Vec3 previous = from;
        for (int i = 1; i <= segments; i++) {
            Vec3 next = from.lerp(to, (double) i / segments);
            // Both ends stay where they were asked to be, so the bolt lands on the strike point.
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
        // The piece's start was drawn as the previous piece's end, so drawing starts one step in.
        for (int i = 1; i <= points; i++) {
            Vec3 p = from.lerp(to, (double) i / points);
            level.sendParticles(ModParticleTypes.LIGHTNING_BOLT, p.x, p.y, p.z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
