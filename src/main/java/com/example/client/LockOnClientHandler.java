package com.example.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;

/**
 * Lock-on (guide: "on Level 5 your eyes evolve and you can lock on into targets"): from Level 5,
 * the living entity the player hits becomes the target, and the player keeps facing it until it
 * dies, gets farther than LOCK_RANGE, or the player sneaks.
 */
public final class LockOnClientHandler {
    private static final int LOCK_ON_LEVEL = 5;
    private static final double LOCK_RANGE = 16.0;

    static LivingEntity target;

    private LockOnClientHandler() {}

    public static void register() {
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            if (level.isClientSide() && entity instanceof LivingEntity living
                    && ClientPlayerData.get().level >= LOCK_ON_LEVEL) {
                target = living;
            }
            return InteractionResult.PASS;
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            LocalPlayer player = client.player;
            if (target == null || player == null) return;
            if (!target.isAlive() || player.isShiftKeyDown() || player.distanceTo(target) > LOCK_RANGE) {
                target = null;
                return;
            }
            player.lookAt(EntityAnchorArgument.Anchor.EYES, target.getEyePosition());
        });
    }
}
