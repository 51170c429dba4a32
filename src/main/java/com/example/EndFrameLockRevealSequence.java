package com.example;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Reveal animation played when an End Frame Lock group activates: End Rod
 * lines converge from every lock in the group toward the centre, a double
 * helix of End Rods rises to 18 blocks, holds at the peak and collapses.
 * At the end nearby players are knocked back, each lock is turned back into
 * a vanilla end portal frame and the group is disbanded.
 */
public final class EndFrameLockRevealSequence {

    /**
     * Tick budget for each choreography phase.
     */
    private static final int PHASE_CONVERGE_TICKS = 60;   // 3.0s — a point travels from each lock toward the centre
    private static final int PHASE_RISE_TICKS     = 70;   // 3.5s — double helix pillar rises to 18 blocks
    private static final int PHASE_PEAK_TICKS     = 15;   // 0.75s — full-height pillar + sound chord
    private static final int PHASE_COLLAPSE_TICKS = 35;   // 1.75s — pillar retracts

    /**
     * 180 ticks in all, 9 seconds at 20 ticks per second. tick() runs finish on the tick that
     * reaches this value, right after the last collapse step.
     */
    private static final int TOTAL_TICKS =
            PHASE_CONVERGE_TICKS + PHASE_RISE_TICKS + PHASE_PEAK_TICKS + PHASE_COLLAPSE_TICKS;

    private static final double PILLAR_MAX_HEIGHT = 18.0;
    private static final double HELIX_RADIUS = 0.6;
    /**
     * This is the number of turns along the pillar at any height, so a shorter pillar packs the
     * same three turns tighter. It also sets how far the whole helix spins over a phase.
     */
    private static final double HELIX_TURNS_PER_RISE = 3.0;

    /** Knockback applied to players around the centre when the sequence finishes. */
    private static final double KNOCKBACK_RADIUS = 6.0;
    private static final double KNOCKBACK_STRENGTH = 0.5;

    /** Running sequences, advanced by {@link #tickAll()}. */
    private static final List<EndFrameLockRevealSequence> ACTIVE = new ArrayList<>();

    private final ServerLevel level;
    private final int groupId;
    private final List<BlockPos> lockPositions;
    private final Vec3 center;
    /**
     * Incremented before dispatch, so each phase sees local ticks from 1 up to and including its
     * own length.
     */
    private int tick = 0;

    private EndFrameLockRevealSequence(ServerLevel level, int groupId, List<BlockPos> lockPositions) {
        this.level = level;
        this.groupId = groupId;
        this.lockPositions = lockPositions;
        // Computed once, so locks removed during the sequence do not move the centre.
        this.center = centerOf(lockPositions);
    }

    public static void start(ServerLevel level, int groupId, List<BlockPos> lockPositions) {
        ACTIVE.add(new EndFrameLockRevealSequence(level, groupId, lockPositions));
    }

    public static void tickAll() {
        if (ACTIVE.isEmpty()) return;
        // Each sequence whose tick returns true is dropped here, so finish runs once per sequence.
        ACTIVE.removeIf(EndFrameLockRevealSequence::tick);
    }

    private static Vec3 centerOf(List<BlockPos> positions) {
        double x = 0, y = 0, z = 0;
        for (BlockPos p : positions) {
            // Block centre horizontally and top face vertically. Locks at x = 0 and x = 4 give a
            // centre x of (0.5 + 4.5) / 2 = 2.5.
            x += p.getX() + 0.5;
            y += p.getY() + 1.0;
            z += p.getZ() + 0.5;
        }
        // An empty list divides by 1 and yields the origin instead of NaN.
        int n = Math.max(1, positions.size());
        return new Vec3(x / n, y / n, z / n);
    }

    /** @return true when the sequence is complete and should be removed. */
    private boolean tick() {
        tick++;

        if (tick <= PHASE_CONVERGE_TICKS) {
            tickConverge(tick);
        } else if (tick <= PHASE_CONVERGE_TICKS + PHASE_RISE_TICKS) {
            tickRise(tick - PHASE_CONVERGE_TICKS);
        } else if (tick <= PHASE_CONVERGE_TICKS + PHASE_RISE_TICKS + PHASE_PEAK_TICKS) {
            tickPeak(tick - PHASE_CONVERGE_TICKS - PHASE_RISE_TICKS);
        } else if (tick <= TOTAL_TICKS) {
            tickCollapse(tick - PHASE_CONVERGE_TICKS - PHASE_RISE_TICKS - PHASE_PEAK_TICKS);
        }

        // The last collapse step has already run on this same tick, at local tick 35.
        if (tick >= TOTAL_TICKS) {
            finish();
            return true;
        }
        return false;
    }

    /** Phase 1 (60 ticks): one End Rod point per lock moves in a straight
     * line from the lock toward the centre. */
    private void tickConverge(int localTick) {
        // Runs from 1/60 to 1, so the point lands exactly on the centre at local tick 60.
        float progress = (float) localTick / PHASE_CONVERGE_TICKS;
        for (BlockPos lockPos : lockPositions) {
            Vec3 start = new Vec3(
                lockPos.getX() + 0.5,
                lockPos.getY() + 0.86,
                lockPos.getZ() + 0.5
            );
            // One particle per lock per tick, placed along the lock→centre line.
            Vec3 pt = start.lerp(center, progress);
            level.sendParticles(ParticleTypes.END_ROD, pt.x, pt.y, pt.z,
                1, 0, 0, 0, 0);
        }
        // Per-phase audio beat.
        if (localTick % 20 == 0) {
            // Plays at local ticks 20, 40 and 60, with pitches 0.8, 1.0 and 1.2.
            level.playSound(null, center.x, center.y, center.z,
                SoundEvents.PORTAL_AMBIENT, SoundSource.BLOCKS, 0.8f, 0.6f + progress * 0.6f);
        }
    }

    /** Phase 2 (70 ticks): double helix climbs to 18 blocks. */
    private void tickRise(int localTick) {
        float progress = (float) localTick / PHASE_RISE_TICKS;
        // Local tick 35 gives 9 blocks. The pillar reaches 18 at local tick 70.
        double height = progress * PILLAR_MAX_HEIGHT;
        spawnHelixSlice(height, progress);
        // Rising pitch every 10 ticks.
        if (localTick % 10 == 0) {
            // Pitch climbs to 1.6 at local tick 70, the value the collapse pitch starts from.
            level.playSound(null, center.x, center.y, center.z,
                SoundEvents.BEACON_POWER_SELECT, SoundSource.BLOCKS, 1.0f, 0.6f + progress * 1.0f);
        }
    }

    /** Phase 3 (15 ticks): full-height helix plus a sparkle crown at the top. */
    private void tickPeak(int localTick) {
        // Fill the pillar completely.
        spawnHelixSlice(PILLAR_MAX_HEIGHT, 1.0f);
        // Sparkle crown at the very top.
        level.sendParticles(ParticleTypes.END_ROD,
            center.x, center.y + PILLAR_MAX_HEIGHT, center.z,
            6, 0.4, 0.4, 0.4, 0.02);
        // Sound chord on the first tick of the phase.
        if (localTick == 1) {
            level.playSound(null, center.x, center.y, center.z,
                SoundEvents.END_PORTAL_FRAME_FILL, SoundSource.BLOCKS, 1.5f, 0.8f);
            // Evoker's spell chord underneath for impact.
            level.playSound(null, center.x, center.y, center.z,
                SoundEvents.EVOKER_CAST_SPELL, SoundSource.BLOCKS, 1.0f, 0.6f);
        }
    }

    /** Phase 4 (35 ticks): the pillar shrinks back down to the centre. */
    private void tickCollapse(int localTick) {
        float progress = (float) localTick / PHASE_COLLAPSE_TICKS;
        // Passing heightFraction as the spin unwinds the helix in reverse. At local tick 35 the
        // height is 0 and every sample sits at the centre.
        float heightFraction = 1.0f - progress;
        double height = heightFraction * PILLAR_MAX_HEIGHT;
        spawnHelixSlice(height, heightFraction);
        // Pitch drops as the pillar gives out.
        if (localTick % 10 == 0) {
            level.playSound(null, center.x, center.y, center.z,
                SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 1.0f, 1.6f - progress * 1.0f);
        }
    }

    /** Spawn the two strands of the double helix from the centre up to the given height. */
    private void spawnHelixSlice(double height, float spinProgress) {
        // Four samples per block of height (at least 2), two particles per sample.
        int segments = Math.max(2, (int) (height * 4));
        // At spinProgress 1 this is 6π, the same orientation as 0. The peak therefore continues
        // from where the rise stopped.
        double phase = spinProgress * HELIX_TURNS_PER_RISE * Math.PI * 2;
        // Inclusive bound so the top is drawn. At 18 blocks this is 72 segments, 73 samples and
        // 146 particles per call.
        for (int i = 0; i <= segments; i++) {
            double t = i / (double) segments;
            double y = center.y + t * height;
            double angle = phase + t * HELIX_TURNS_PER_RISE * Math.PI * 2;
            double x1 = center.x + Math.cos(angle) * HELIX_RADIUS;
            double z1 = center.z + Math.sin(angle) * HELIX_RADIUS;
            // The second strand is offset by π, on the opposite side of the centre.
            double x2 = center.x + Math.cos(angle + Math.PI) * HELIX_RADIUS;
            double z2 = center.z + Math.sin(angle + Math.PI) * HELIX_RADIUS;
            level.sendParticles(ParticleTypes.END_ROD, x1, y, z1, 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.END_ROD, x2, y, z2, 1, 0, 0, 0, 0);
        }
    }

    /** Right after the collapse: explosion effects, knock back nearby players,
     * restore the vanilla frames and disband the group. */
    private void finish() {
        // Climax cue — single explosion + flash chord.
        BlockPos centerPos = BlockPos.containing(center);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
            center.x, center.y, center.z, 1, 0, 0, 0, 0);
        level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, 0xFFFFFFFF),
            center.x, center.y, center.z, 1, 0, 0, 0, 0);
        level.playSound(null, center.x, center.y, center.z,
            SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 1.5f, 1.0f);
        // Cinematic punch underneath the explosion chord.
        level.playSound(null, center.x, center.y, center.z,
            SoundEvents.WITHER_BREAK_BLOCK, SoundSource.BLOCKS, 1.0f, 1.3f);

        // Player knockback — distance-falloff outward shove.
        for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class,
                new AABB(centerPos).inflate(KNOCKBACK_RADIUS))) {
            // The query box is a cube, so its corners lie beyond 6 blocks horizontally. Vertical
            // offset is ignored in the distance.
            double dx = player.getX() - center.x;
            double dz = player.getZ() - center.z;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Skips players within 0.1 of the centre axis, where dividing by the distance gives no
            // usable direction.
            if (dist < 0.1) continue;
            // Clamped to 0 for players in the box corners, farther than the radius.
            double falloff = Math.max(0, 1.0 - dist / KNOCKBACK_RADIUS);
            // At 3 blocks, falloff is 0.5, giving 0.25 outward and 0.05 upward.
            double power = KNOCKBACK_STRENGTH * falloff;
            double nx = dx / dist;
            double nz = dz / dist;
            player.setDeltaMovement(player.getDeltaMovement().add(nx * power, 0.1 * falloff, nz * power));
            // Player motion set on the server is only applied once the client receives it.
            player.connection.send(new ClientboundSetEntityMotionPacket(player));
        }

        // Replace each remaining EndFrameLockBlock with a vanilla
        // EndPortalFrameBlock (no eye) that keeps the lock's facing.
        EndFrameLockPortalData portalData = EndFrameLockPortalData.get(level);
        for (BlockPos pos : lockPositions) {
            BlockState existing = level.getBlockState(pos);
            // Positions that no longer hold a lock are left as they are.
            if (!(existing.getBlock() instanceof EndFrameLockBlock)) continue;
            BlockState newState = Blocks.END_PORTAL_FRAME.defaultBlockState()
                .setValue(EndPortalFrameBlock.FACING,
                          existing.getValue(EndFrameLockBlock.FACING))
                .setValue(EndPortalFrameBlock.HAS_EYE, false);
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(pos, newState, Block.UPDATE_ALL);
        }
        // The group is disbanded only after every remaining lock has been replaced.
        portalData.disbandGroup(groupId);
    }
}
