package com.example.quest;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side tick that, for every player holding a quest book tied to a live
 * quest giver within {@link #RANGE} blocks, draws a short line of particle
 * bursts from the player's eyes toward the giver. The trail is sent only to
 * that single player via {@link ServerPlayer#connection}.
 *
 * <p>The giver is resolved from {@link ActiveQuest#giverUuid}. If the giver
 * is out of range, not loaded or dead, a short hint is drawn toward its
 * last-known position instead, if one is known.
 */
public final class QuestBookTrailHandler {

    private static final double RANGE = 50.0;
    /**
     * Compared against distanceToSqr so no square root is needed: 50 * 50 = 2500.
     */
    private static final double RANGE_SQ = RANGE * RANGE;
    private static final int PULSE_INTERVAL_TICKS = 5;   // pulse every 0.25 s
    /**
     * Dots sit at fractions 1/9 through 8/9 of the segment, so neither endpoint gets a dot.
     */
    private static final int DOTS_PER_PULSE = 8;

    // When the giver can't be traced directly, draw a short hint from the
    // player in the direction of the villager's last-known blockPos.
    private static final double HINT_DISTANCE = 3.0;
    /**
     * Hint dots sit at 1/4, 2/4 and 3/4 of HINT_DISTANCE, which is 0.75, 1.5 and 2.25 blocks from
     * the eyes.
     */
    private static final int HINT_DOTS = 3;

    private QuestBookTrailHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(QuestBookTrailHandler::tick);
    }

    private static void tick(MinecraftServer server) {
        // The check is keyed to the global tick count, so every player pulses on the same tick.
        if (server.getTickCount() % PULSE_INTERVAL_TICKS != 0) return;

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ActiveQuest quest = resolveHeldQuest(player);
            if (quest == null || quest.giverUuid == null) continue;

            // The giver is looked up only in the player's own level. A giver in another dimension
            // counts as missing, and the hint is drawn instead.
            ServerLevel level = player.level();
            if (level == null) continue;

            Entity giverEntity = level.getEntity(quest.giverUuid);
            // A UUID that resolves to a dead entity, or to an entity that is not a villager, is
            // treated as absent.
            Villager liveVillager = giverEntity instanceof Villager v && v.isAlive() ? v : null;

            if (liveVillager != null) {
                // Refresh last-known position on every live tick.
                quest.lastKnownGiverPos = liveVillager.blockPosition();
                if (player.distanceToSqr(liveVillager) <= RANGE_SQ) {
                    drawTrail(level, player, liveVillager);
                    continue;
                }
            }

            BlockPos hint = quest.lastKnownGiverPos;
            // A giver that has never been seen alive and loaded gets neither a trail nor a hint.
            if (hint == null) continue;

            drawHint(level, player, hint);
        }
    }

    /**
     * Returns the ActiveQuest resolved from whichever quest book the player is
     * holding (main hand first, then off-hand), or {@code null}.
     */
    private static ActiveQuest resolveHeldQuest(ServerPlayer player) {
        // When both hands hold quest books, the main hand's quest wins.
        ActiveQuest fromMainHand = resolveFromStack(player,
            player.getItemInHand(InteractionHand.MAIN_HAND));
        if (fromMainHand != null) return fromMainHand;
        return resolveFromStack(player, player.getItemInHand(InteractionHand.OFF_HAND));
    }

    private static ActiveQuest resolveFromStack(ServerPlayer player, ItemStack stack) {
        if (!QuestBookFactory.isQuestBook(stack)) return null;
        return QuestBookFactory.resolveQuest(stack, player);
    }

    private static void drawTrail(ServerLevel level, ServerPlayer player, Villager villager) {
        Vec3 from = player.getEyePosition();
        // Aims at the villager's mid-height rather than its feet.
        Vec3 to = villager.position().add(0, villager.getBbHeight() * 0.5, 0);

        // Draw DOTS_PER_PULSE evenly spaced enchant particles along the segment.
        for (int i = 1; i <= DOTS_PER_PULSE; i++) {
            double t = (double) i / (DOTS_PER_PULSE + 1);
            Vec3 dot = from.lerp(to, t);
            ClientboundLevelParticlesPacket packet = new ClientboundLevelParticlesPacket(
                ParticleTypes.ENCHANT,
                false,              // longDistance
                false,              // alwaysVisible
                dot.x, dot.y, dot.z,
                0.0f, 0.0f, 0.0f,   // delta (random offset around center)
                0.0f,               // speed
                1                   // count per dot
            );
            // Sent only to this player's connection, so no other player sees the trail.
            player.connection.send(packet);
        }
    }

    /**
     * Draws a faint hint from the player toward the giver's last-known
     * position, along the horizontal direction and limited to
     * {@link #HINT_DISTANCE} blocks.
     */
    private static void drawHint(ServerLevel level, ServerPlayer player, BlockPos target) {
        Vec3 from = player.getEyePosition();
        Vec3 delta = Vec3.atCenterOf(target).subtract(from);
        double horizontalLen = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        // When the player stands almost straight above or below the target there is no horizontal
        // direction, and dividing by a near-zero length is avoided.
        if (horizontalLen < 1.0E-4) return;

        // A horizontal unit vector, so the hint stays at eye height whatever the target's y.
        Vec3 direction = new Vec3(delta.x / horizontalLen, 0, delta.z / horizontalLen);
        for (int i = 1; i <= HINT_DOTS; i++) {
            double t = (double) i / (HINT_DOTS + 1);
            Vec3 dot = from.add(direction.scale(t * HINT_DISTANCE));
            ClientboundLevelParticlesPacket packet = new ClientboundLevelParticlesPacket(
                ParticleTypes.ENCHANT,
                false,
                false,
                dot.x, dot.y, dot.z,
                0.0f, 0.0f, 0.0f,
                0.0f,
                1
            );
            player.connection.send(packet);
        }
    }
}
