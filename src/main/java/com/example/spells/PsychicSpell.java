/*
 * Runs a toggle spell that locks onto a living entity in the caster's view and keeps it floating
 * at a set distance in front of the caster's eyes. onToggleOn stores the link in the shared static
 * maps controlled and holdDistance, keyed by the caster's UUID, and pins the caster in place.
 * onToggleTick steers the target toward the hold point each tick and ends the link when the target
 * is gone, dead or more than 100 blocks away. onToggleOff removes the effects and clears the maps.
 * A punch goes through throwHeld and onPunch, which damages and launches everything near the held
 * target, sets the throwing flag so toggle-off keeps the target's velocity, then forces the toggle
 * off.
 */
package com.example.spells;

import com.example.PlayerData;
import com.example.Skill;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Psychic — Telekinesis.
 * The targeted entity is held floating in front of the caster at a variable distance.
 * Punching throws it, dealing AoE damage around the held position.
 * Cast again to release.
 */
public class PsychicSpell implements Spell {

    /**
     * One dust particle definition reused by every burst in this class: link, hold, release and
     * throw impact.
     */
    private static final DustColorTransitionOptions GREEN_TRANSITION =
            new DustColorTransitionOptions(0xFF00FF00, 0xFF33FF66, 1.0f);

    /** Active psychic links: player → target entity UUID */
    public static final Map<UUID, UUID> controlled = new HashMap<>();
    /** Desired float distance for each psychic user. */
    public static final Map<UUID, Double> holdDistance = new HashMap<>();
    /** Players whose next release should be a throw (not a floating release). */
    public static final Set<UUID> throwing = new HashSet<>();
    /** Zeroes the caster's jump strength; an effect amplifier can't go below 0. */
    private static final AttributeModifier NO_JUMP = new AttributeModifier(
            Identifier.fromNamespaceAndPath("adventurermod", "psychic_no_jump"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

    @Override public String id() { return "psychic"; }
    @Override public int manaCost() { return 30; }
    @Override public int cooldownTicks() { return 20; }
    @Override public double expReward() { return 20; }
    /**
     * As a toggle, the spell does its work in onToggleOn, onToggleTick and onToggleOff, and cast
     * is left empty.
     */
    @Override public boolean isToggle() { return true; }
    /**
     * Together with toggleTickInterval this means 3 mana for each 20-tick interval the link stays
     * up.
     */
    @Override public int toggleManaCostPerInterval() { return 3; }
    @Override public int toggleTickInterval() { return 20; }

    /**
     * Hold distances are in blocks. The starting distance is BASE_DISTANCE plus DISTANCE_PER_TIER
     * per magic tier.
     */
    public  static final double BASE_DISTANCE  = 8.0;
    public  static final double MIN_DISTANCE   = 3.0;
    /**
     * Also the raycast reach used to pick a target in onToggleOn.
     */
    public  static final double MAX_DISTANCE   = 80.0;
    public  static final double DISTANCE_STEP  = 2.5;
    private static final double DISTANCE_PER_TIER = 1.0;

    /**
     * Radius of the throw's damage sphere around the held target. It is used both to grow the
     * search box and for the exact squared-distance check.
     */
    private static final double AOE_RADIUS = 3.0;

    /**
     * Empty because all the behaviour lives in the toggle callbacks.
     */
    @Override
    public void cast(ServerPlayer player, PlayerData data) {
    }

    @Override
    public void onToggleOn(ServerPlayer player, PlayerData data) {
        ServerLevel level = player.level();

        LivingEntity target = SpellRaycast.entityRaycast(player, MAX_DISTANCE);
        // The Ender Dragon can't be held. With no valid target the toggle is forced back off, so
        // it never stays active without an entry in controlled.
        if (target == null || target instanceof EnderDragon) {
            player.sendSystemMessage(Component.literal("§5No target in range."));
            ActiveToggleTracker.forceOffIfActive(player, Skill.PSYCHIC);
            return;
        }

        int tier = SpellApplier.getMagicTier(data);
        // Example: tier 3 gives 8 + 3 × 1.0 = 11 blocks, and staffBoost then adjusts that value.
        double startDistance = SpellApplier.staffBoost(player, BASE_DISTANCE + (tier * DISTANCE_PER_TIER));

        // Both maps are keyed by the caster's UUID, so a caster holds at most one target and a new
        // link overwrites the old one.
        controlled.put(player.getUUID(), target.getUUID());
        holdDistance.put(player.getUUID(), startDistance);

        // Slowness 255 and no jump strength pin the caster while holding.
        // onToggleOff removes both.
        player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS,   999999, 255, false, false));
        player.getAttribute(Attributes.JUMP_STRENGTH).addOrUpdateTransientModifier(NO_JUMP);
        // Glowing marks the held entity. Turning gravity off lets the velocity steering in
        // onToggleTick keep it in the air.
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING,    999999,   0,  false, false));
        target.setNoGravity(true);

        level.playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 2.0f);
        level.sendParticles(GREEN_TRANSITION,
                target.getX(), target.getY() + 1, target.getZ(),
                80, 0.5, 0.8, 0.5, 1.0);
        level.sendParticles(ParticleTypes.COMPOSTER,
                target.getX(), target.getY() + 1, target.getZ(),
                20, 0.5, 0.8, 0.5, 0.5);

        player.sendSystemMessage(Component.literal(
                "§5Psychic link established. §dRight click §5to push. "
                + "§dSneak + right click §5to pull. §dPunch §5to throw. §dCast again §5to cancel."));
    }

    /**
     * Undoes what onToggleOn set on the caster, and on the target too if a link entry still
     * exists.
     */
    @Override
    public void onToggleOff(ServerPlayer player, PlayerData data) {
        player.removeEffect(MobEffects.SLOWNESS);
        player.getAttribute(Attributes.JUMP_STRENGTH).removeModifier(NO_JUMP.id());

        // remove returns the stored target UUID, or null when no link was recorded, for example
        // after a failed onToggleOn. In that case only the caster is cleaned up.
        UUID targetUUID = controlled.remove(player.getUUID());
        holdDistance.remove(player.getUUID());

        if (targetUUID != null) {
            MinecraftServer mcServer = player.level().getServer();
            if (mcServer != null) {
                // The target is searched for in every loaded level, so the cleanup still reaches
                // it if it is no longer in the caster's level.
                for (ServerLevel lvl : mcServer.getAllLevels()) {
                    Entity e = lvl.getEntity(targetUUID);
                    if (e instanceof LivingEntity le) {
                        le.removeEffect(MobEffects.GLOWING);
                        le.setNoGravity(false);
                        // A thrown target keeps its velocity — only zero it for a plain toggle-off
                        if (!throwing.remove(player.getUUID())) {
                            le.setDeltaMovement(Vec3.ZERO);
                        }
                    }
                }
            }
        }

        // Skip visuals if player is dead
        if (player.isAlive()) {
            ServerLevel level = player.level();
            level.playSound(null, player.blockPosition(),
                    SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 1.0f, 2.0f);
            level.sendParticles(GREEN_TRANSITION,
                    player.getX(), player.getY() + 1, player.getZ(),
                    40, 0.5, 0.8, 0.5, 0.5);
        }
    }

    /**
     * Returns false when there is no link, the target is missing or dead, or it is more than 100
     * blocks away. Otherwise it steers the target and returns true.
     */
    @Override
    public boolean onToggleTick(ServerPlayer player, PlayerData data) {
        UUID targetUUID = controlled.get(player.getUUID());
        if (targetUUID == null) return false;

        ServerLevel level = player.level();
        Entity e = level.getEntity(targetUUID);

        // A dead entity that is still in the level gets its gravity back. A missing one needs
        // nothing here.
        if (!(e instanceof LivingEntity target) || !target.isAlive()) {
            if (e instanceof LivingEntity dead) {
                dead.setNoGravity(false);
            }
            return false;
        }

        // Since 100 is larger than MAX_DISTANCE (80), a target picked at full raycast range starts
        // inside this limit.
        if (target.distanceTo(player) > 100.0) {
            target.setNoGravity(false);
            target.setDeltaMovement(Vec3.ZERO);
            player.sendSystemMessage(Component.literal("§5Psychic link broken — target too far."));
            return false;
        }

        // Apply set velocity to target based on distance between desired hold position and current position
        double dist = holdDistance.getOrDefault(player.getUUID(), BASE_DISTANCE);
        Vec3 eyePos  = player.getEyePosition();
        Vec3 look    = player.getLookAngle();
        // The hold point lies dist blocks along the unit look vector, measured from the eyes.
        Vec3 floatPos = eyePos.add(look.scale(dist));

        Vec3 toPoint = floatPos.subtract(target.position());
        double gap = toPoint.length();

        if (gap > 0.3) {
            // Speed is a quarter of the gap, capped at 1.2 blocks per tick, so the target slows as
            // it arrives. A 2-block gap gives 0.5, and a 10-block gap hits the cap. Within 0.3
            // blocks the target is stopped outright.
            double speed = Math.min(gap * 0.25, 1.2);
            target.setDeltaMovement(toPoint.normalize().scale(speed));
        } else {
            target.setDeltaMovement(Vec3.ZERO);
        }

        // Zeroing fallDistance every tick keeps the time spent floating from adding up to fall
        // damage once gravity returns. hurtMarked makes the new velocity reach clients.
        target.setNoGravity(true);
        target.fallDistance = 0;
        target.hurtMarked = true;

        // Reapply effects every 40 ticks
        if (player.tickCount % 40 == 0) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING,     60,   0,   false, false));
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS,    60, 255,   false, false));
            player.getAttribute(Attributes.JUMP_STRENGTH).addOrUpdateTransientModifier(NO_JUMP);
        }

        if (player.tickCount % 2 == 0) {
            level.sendParticles(GREEN_TRANSITION,
                    target.getX(), target.getY() + 1, target.getZ(),
                    5, 0.4, 0.6, 0.4, 0.5);
            level.sendParticles(ParticleTypes.COMPOSTER,
                    target.getX(), target.getY() + 1, target.getZ(),
                    2, 0.4, 0.6, 0.4, 0.3);
        }

        return true;
    }

    // ── Physical throw: called when a psychic player swings or attacks ──

    public static final Map<UUID, Long> lastPunchTick = new HashMap<>();

    /** From an arm swing (PsychicSwingMixin) or an attack; false when no mob is held. */
    public static boolean throwHeld(ServerPlayer player) {
        // The held entity is looked up only in the caster's current level. If it isn't found
        // there, or isn't living, nothing is thrown and the caller gets false.
        UUID held = controlled.get(player.getUUID());
        if (held == null || !(player.level().getEntity(held) instanceof LivingEntity target)) return false;
        onPunch(player, target, player.level());
        return true;
    }

    /**
     * Throw the psychically-held mob along the caster's look direction.
     * AoE damage hits everything around the held position.
     */
    public static void onPunch(ServerPlayer player, LivingEntity target, ServerLevel level) {
        // Punches within 5 game ticks of the last accepted one are ignored. With the last punch at
        // 100, a punch at 104 is dropped and one at 105 goes through.
        long now = level.getGameTime();
        Long last = lastPunchTick.get(player.getUUID());
        if (last != null && now - last < 5L) return;
        lastPunchTick.put(player.getUUID(), now);

        // This is set before forceOff so onToggleOff finds it and keeps the launch velocity
        // instead of zeroing it.
        throwing.add(player.getUUID());
        target.setNoGravity(false);

        // The damage is the caster's full attack damage attribute value, including its modifiers.
        float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // The launch is 3.5 × the unit look vector plus 0.8 upward. Looking level along +x gives
        // (3.5, 0.8, 0).
        Vec3 throwVelocity = player.getLookAngle().scale(3.5).add(0.0, 0.8, 0.0);

        // AoE hit at the held position before the throw
        AABB area = target.getBoundingBox().inflate(AOE_RADIUS);
        // The held target sits inside the area at distance 0, so it is damaged and launched along
        // with its neighbours.
        for (LivingEntity victim : level.getEntitiesOfClass(LivingEntity.class, area,
                e -> e != player && e.isAlive() && !(e instanceof EnderDragon))) {
            // The inflated box is a cube. This check trims it to a sphere of AOE_RADIUS, measured
            // between entity positions.
            if (victim.position().distanceToSqr(target.position()) > AOE_RADIUS * AOE_RADIUS) continue;
            // Clearing invulnerableTime lets the hit land during a recent-damage cooldown.
            // Afterwards the cooldown is raised to at least 20 ticks for players and 10 for
            // everything else.
            victim.invulnerableTime = 0;
            victim.hurtServer(level, level.damageSources().playerAttack(player), damage);
            int cd = victim instanceof ServerPlayer ? 20 : 10;
            if (victim.invulnerableTime < cd) victim.invulnerableTime = cd;
            // Every victim gets the same velocity, which replaces its current motion.
            victim.setDeltaMovement(throwVelocity);
            victim.hurtMarked = true;
            level.sendParticles(GREEN_TRANSITION,
                    victim.getX(), victim.getY() + 1, victim.getZ(), 60, 0.5, 0.8, 0.5, 0.8);
        }

        level.playSound(null, target.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 2.0f);
        ActiveToggleTracker.forceOff(player);
    }

}
