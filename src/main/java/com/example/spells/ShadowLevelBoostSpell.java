/*
 * Gives the caster, and each player inside a 6-block cube centred on them, a timed bonus to speed,
 * attack damage and armor, and keeps it running through a server-wide tick handler. cast applies
 * transient attribute modifiers and sets a per-player countdown in tickCounters. onServerTick,
 * hooked up by register, decrements every countdown each server tick, refreshes the action bar
 * each second, sends aura particles every 6 ticks and removes the modifiers when a countdown
 * reaches zero. tickCounters is the only state the two share. It is keyed by UUID, so a countdown
 * keeps running while its player is offline.
 */
package com.example.spells;

import com.example.PlayerData;
import com.example.PlayerDataManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shadow Level Boost
 *
 * Grants the caster + all players within a 6-block box around them a strong buff for 60 seconds:
 *   • Damage boost (attack damage, scaled by magic tier)
 *   • Speed boost  (movement speed multiplier, scaled by magic tier)
 *   • Armor boost  (armor, scaled by magic tier)
 * Dark shadow aura renders via a server tick hook.
 */
public class ShadowLevelBoostSpell implements Spell {

    /**
     * Every cast resets the player's counter to this value, so recasting refreshes the buff rather
     * than stacking it.
     */
    private static final int BUFF_TICKS = 1200; // 60 s

    /**
     * Fixed ids let addMod replace each modifier and let removeFrom find it. There is one id per
     * attribute, used on every buffed player.
     */
    private static final Identifier SPEED_ID  = Identifier.fromNamespaceAndPath("adventurermod", "shadow_boost_speed");
    private static final Identifier DAMAGE_ID = Identifier.fromNamespaceAndPath("adventurermod", "shadow_boost_damage");
    private static final Identifier ARMOR_ID  = Identifier.fromNamespaceAndPath("adventurermod", "shadow_boost_armor");

    private static final DustParticleOptions SHADOW_DUST =
            new DustParticleOptions(0xFF800080, 2.0f);

    /**
     * Remaining buff ticks per player UUID. applyBuff writes entries, and onServerTick counts them
     * down and drops them.
     */
    private static final Map<UUID, Integer> tickCounters = new HashMap<>();

    /** Registers the server tick handler; must be called once at startup. */
    public static void register() {
        // Registering twice would add a second handler, and every buff would then count down twice
        // as fast.
        ServerTickEvents.END_SERVER_TICK.register(ShadowLevelBoostSpell::onServerTick);
    }

    @Override public String id()           { return "shadow_level_boost"; }
    @Override public int manaCost()        { return 200; }
    /**
     * 6000 ticks is five minutes at 20 ticks per second.
     */
    @Override public int cooldownTicks()   { return 6000; }
    @Override public double expReward()    { return 70; }

    @Override
    public void cast(ServerPlayer player, PlayerData data) {
        ServerLevel level = player.level();
        int magicTier    = SpellApplier.getMagicTier(data);
        // Allies in range use their own magic tier but the caster's staff multiplier.
        double staffMult = SpellApplier.hasMagicStaff(player) ? 1.2 : 1.0;

        applyBuff(player, level, magicTier, staffMult);

        Vec3 pos = player.position();
        // ofSize takes full side lengths, so the box reaches 3 blocks from the caster's position
        // in each direction.
        AABB box = AABB.ofSize(pos, 6.0, 6.0, 6.0);
        List<LivingEntity> nearby = level.getEntitiesOfClass(LivingEntity.class, box,
                e -> e != player && e.isAlive());
        for (LivingEntity entity : nearby) {
            // Only players are buffed. Other living entities in the box are skipped.
            if (entity instanceof ServerPlayer ally) {
                applyBuff(ally, level, SpellApplier.getMagicTier(PlayerDataManager.get(ally)), staffMult);
            }
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 2.0f, 1.2f);
        level.sendParticles(SHADOW_DUST, pos.x, pos.y + 1, pos.z,
                800, 2.0, 2.0, 2.0, 2.0);
        player.sendSystemMessage(Component.literal("§5Shadow Level Boost active — power surging for 60 seconds!"));
    }

    private static void applyBuff(ServerPlayer player, ServerLevel level, int magicTier, double staffMult) {
        // Tier 0 gives +15% speed (total multiplier), +2 damage and +3 armor. Tier 11 gives t =
        // 1.0 and +40%, +6 and +8. All of these are multiplied by staffMult.
        double t = magicTier / 11.0;
        addMod(player, Attributes.MOVEMENT_SPEED,
                SPEED_ID,  (0.15 + t * 0.25) * staffMult, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        addMod(player, Attributes.ATTACK_DAMAGE,
                DAMAGE_ID, (2.0  + t * 4.0)  * staffMult, AttributeModifier.Operation.ADD_VALUE);
        addMod(player, Attributes.ARMOR,
                ARMOR_ID,  (3.0  + t * 5.0)  * staffMult, AttributeModifier.Operation.ADD_VALUE);
        // This resets the countdown even when a buff is already running.
        tickCounters.put(player.getUUID(), BUFF_TICKS);
        player.connection.send(new ClientboundSetActionBarTextPacket(
                Component.literal("§5⚡ Shadow Level Boost §7— §d60s remaining §7(§a+dmg §7/ §a+armor §7/ §a+speed§7)")));
    }

    private static void addMod(ServerPlayer player,
                                Holder<Attribute> attr,
                                Identifier id, double value,
                                AttributeModifier.Operation op) {
        AttributeInstance inst = player.getAttribute(attr);
        // Players without the attribute are skipped silently.
        if (inst == null) return;
        // Removing by id first makes a recast replace the old bonus instead of adding a second
        // modifier with the same id.
        inst.removeModifier(id);
        // The tick countdown removes them. Transient modifiers aren't saved, so a logout or restart
        // before then drops them too.
        inst.addTransientModifier(new AttributeModifier(id, value, op));
    }

    private static void removeBuff(ServerPlayer player) {
        tickCounters.remove(player.getUUID());
        removeFrom(player, Attributes.MOVEMENT_SPEED, SPEED_ID);
        removeFrom(player, Attributes.ATTACK_DAMAGE,  DAMAGE_ID);
        removeFrom(player, Attributes.ARMOR,          ARMOR_ID);
    }

    private static void removeFrom(ServerPlayer player,
                                    Holder<Attribute> attr,
                                    Identifier id) {
        AttributeInstance inst = player.getAttribute(attr);
        if (inst != null) inst.removeModifier(id);
    }

    /** Counts down active buffs and drives the shadow aura for all buffed players. */
    public static void onServerTick(MinecraftServer server) {
        // An explicit iterator lets expired entries be removed in the middle of the loop.
        // removeBuff's own tickCounters.remove on the same key then finds nothing.
        Iterator<Map.Entry<UUID, Integer>> iter = tickCounters.entrySet().iterator();
        while (iter.hasNext()) {
            var entry = iter.next();
            UUID pid = entry.getKey();
            int remaining = entry.getValue() - 1;
            // This is null when the player is offline. The counter still runs down, so time
            // offline counts against the buff.
            ServerPlayer buffedPlayer = server.getPlayerList().getPlayer(pid);

            // At zero the entry is dropped. For an offline player that is all that happens.
            if (remaining <= 0) {
                iter.remove();
                if (buffedPlayer != null) {
                    removeBuff(buffedPlayer);
                    ServerLevel lvl = buffedPlayer.level();
                    lvl.sendParticles(SHADOW_DUST,
                            buffedPlayer.getX(), buffedPlayer.getY() + 1, buffedPlayer.getZ(),
                            60, 0.5, 0.8, 0.5, 1.0);
                    lvl.playSound(null, buffedPlayer.blockPosition(),
                            SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 1.0f, 0.8f);
                    buffedPlayer.sendSystemMessage(Component.literal("§5Shadow Level Boost has worn off."));
                }
                continue;
            }
            entry.setValue(remaining);

            if (buffedPlayer == null) continue;

            // Update action bar every second (20 ticks)
            if (remaining % 20 == 0) {
                buffedPlayer.connection.send(new ClientboundSetActionBarTextPacket(
                        Component.literal("§5⚡ Shadow Level Boost §7— §d" + remaining / 20 + "s remaining §7(§a+dmg §7/ §a+armor §7/ §a+speed§7)")));
            }

            // Aura every 6 ticks
            if (remaining % 6 != 0) continue;
            ServerLevel level = buffedPlayer.level();
            double x = buffedPlayer.getX(), y = buffedPlayer.getY(), z = buffedPlayer.getZ();
            // Raw packets sent per connection let each recipient get a different pattern.
            // Observers get a wider cloud, while the buffed player gets two small puffs, one above
            // the head and one at the feet.
            for (ServerPlayer observer : server.getPlayerList().getPlayers()) {
                if (observer == buffedPlayer) continue;
                if (!observer.level().dimension().equals(level.dimension())) continue;
                // Observers more than 64 blocks away, compared as a squared distance of 4096, get
                // nothing.
                if (observer.distanceToSqr(buffedPlayer) > 64 * 64) continue;
                // Aura for nearby observers in the same dimension
                observer.connection.send(new ClientboundLevelParticlesPacket(
                        SHADOW_DUST, true, false,
                        x, y, z, 0.7f, 1.0f, 0.7f, 2.0f, 10));
            }
            // Also send privately to the buffed player
            buffedPlayer.connection.send(new ClientboundLevelParticlesPacket(
                    SHADOW_DUST, true, false, x, y + 2.2, z, 0.35f, 0.1f, 0.35f, 0.1f, 6));
            buffedPlayer.connection.send(new ClientboundLevelParticlesPacket(
                    SHADOW_DUST, true, false, x, y + 0.05, z, 0.3f, 0.02f, 0.3f, 0.05f, 2));
        }
    }
}
