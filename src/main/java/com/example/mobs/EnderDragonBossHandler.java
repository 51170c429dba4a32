package com.example.mobs;

import com.example.sound.ModSoundEvents;
import com.example.spells.CustomLightning;
import com.example.spells.NoGriefLightning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.PowerParticleOption;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraft.world.scores.TeamColor;

/**
 * Event-driven Ender Dragon boss fight, run once per server tick via
 * {@link ServerTickEvents#END_SERVER_TICK}.
 * <p>
 * Phase one: the dragon periodically summons Phantoms and calls telegraphed
 * lightning strikes around players. When its health would reach 0, its
 * death is cancelled, it heals to full and switches to phase two, which adds
 * stronger lightning, waves of scoreboard-tagged zombies and skeletons in
 * enchanted iron gear around every player, fireballs aimed at every player and
 * custom music. Lightning and fireball impacts never harm the dragon or the
 * horde.
 */
public final class EnderDragonBossHandler {
    private EnderDragonBossHandler() {}

    // --- Phantoms -----------------------------------------------------------

    private static final int PHANTOM_INTERVAL_TICKS = 600;
    /**
     * Between 1 and 2 phantoms inclusive per summon.
     */
    private static final int PHANTOM_MIN_COUNT = 1;
    private static final int PHANTOM_MAX_COUNT = 2;

    // --- Phase 1 lightning ----------------------------------------------------

    private static final int LIGHTNING_INTERVAL_TICKS = 533;
    /**
     * The delay between the spark telegraph and the strike.
     */
    private static final int LIGHTNING_TELEGRAPH_TICKS = 60;
    private static final int LIGHTNING_STRIKE_COUNT = 10;
    private static final float LIGHTNING_BASE_DAMAGE = 12.0F;
    /**
     * 12 * 2 = 24 damage per phase-one strike.
     */
    private static final float LIGHTNING_DAMAGE = LIGHTNING_BASE_DAMAGE*2;
    private static final double LIGHTNING_SPREAD_RADIUS = 4.0; // Max distance of a strike from its target player
    private static final double LIGHTNING_HIT_RADIUS = 2.5;
    private static final int LIGHTNING_PARTICLE_INTERVAL_TICKS = 5;
    private static final double LIGHTNING_SKY_HEIGHT = 24.0;

    private static final float LIGHTNING_BOLT_SCALE = 1.3F; // Scale of the phase-one custom lightning bolt

    // --- Phase 2 -------------------------------------------------------------

    private static final int PHASE2_WAVE_INTERVAL_TICKS = 1200; // Time between horde waves
    private static final int PHASE2_WAVE_COUNT_PER_PLAYER = 10; // Mobs spawned around each player per wave
    private static final double WAVE_SPAWN_MIN_RADIUS = 4.0;
    private static final double WAVE_SPAWN_MAX_RADIUS = 9.0;
    
    private static final int PHASE2_LIGHTNING_INTERVAL_TICKS = 355; //This is the time between each lighting strike for phase 2
    /**
     * 2.5 * 1.75 = 4.375 blocks.
     */
    private static final double PHASE2_LIGHTNING_HIT_RADIUS = LIGHTNING_HIT_RADIUS*1.75;
    /**
     * 24 * 1.5 = 36 damage per phase-two strike.
     */
    private static final float PHASE2_LIGHTNING_DAMAGE = LIGHTNING_DAMAGE*1.5F;

    private static final int PHASE2_FIREBALL_INTERVAL_TICKS = 600; // Time between the dragon's fireball volleys
    private static final int PHASE2_FIREBALL_EXPLOSION_POWER = 15; // Explosion power of the dragon's fireballs
    private static final double FIREBALL_MIN_DROP_BELOW_DRAGON = 2.0;
    // Fireball launch speed.
    private static final double FIREBALL_LAUNCH_SPEED = 1.5;
    private static final float FIREBALL_ASSUMED_BASE_DAMAGE = 10.0F;
    // Fixed damage the dragon's own fireball impact deals to every living
    // thing caught in the blast (see PHASE2_FIREBALL_DAMAGE_RADIUS below).
    private static final float PHASE2_FIREBALL_DAMAGE = 30.0F;
    // Half-size of the box around the fireball in which the impact damage applies.
    private static final double PHASE2_FIREBALL_DAMAGE_RADIUS = 4.0*1.5;

    private static final int PHASE2_MUSIC_LENGTH_TICKS = 3300; // Length of the phase-two music track; it is restarted after this

    // Scoreboard team that tags the phase-two horde.
    public static final String PURPLE_TEAM_NAME = "dragon_horde_purple";

    // --- State ----------------------------------------------------------------

    private static final Set<UUID> ACTIVE_DRAGONS = Collections.synchronizedSet(new HashSet<>());
    private static final Map<UUID, Boolean> PHASE_TWO = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> NEXT_PHANTOM_TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> NEXT_LIGHTNING_TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> NEXT_WAVE_TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> NEXT_FIREBALL_TICK = new ConcurrentHashMap<>();

    private record PendingLightning(List<Vec3> points, long executeTick) {}
    // Telegraphed lightning waiting to strike, per dragon.
    private static final Map<UUID, PendingLightning> PENDING_LIGHTNING = new ConcurrentHashMap<>();

    // Fireballs spawned by the Dragon
    private static final Set<UUID> OWNED_FIREBALLS = Collections.synchronizedSet(new HashSet<>());

    // Phase 2 horde
    private static final Set<UUID> WAVE_MOB_IDS = Collections.synchronizedSet(new HashSet<>());

    // Tracks which players already got the phase-two music around this dragon, so the
    // custom music can be cleanly restarted at the song's full length instead of looping.
    private static final Map<UUID, Set<UUID>> MUSIC_LISTENERS = new ConcurrentHashMap<>();
    // When the next replay for a player is due.
    private static final Map<UUID, Long> NEXT_MUSIC_RESTART_TICK = new ConcurrentHashMap<>();

    // --- Registration ----------------------------------------------------------

    /**
     * Registers the event handlers that drive the boss fight.
     */
    public static void register() {
        // Start tracking a dragon as soon as it loads into a level.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof EnderDragon dragon) {
                UUID id = dragon.getUUID();
                ACTIVE_DRAGONS.add(id);
                // putIfAbsent keeps any schedule already stored. Unload clears all state, so a
                // reloaded dragon starts again in phase one with fresh timers.
                PHASE_TWO.putIfAbsent(id, false);
                long now = world.getServer().getTickCount();
                // First phantoms come 600 ticks after load, and the first lightning telegraph
                // comes 533 ticks after load.
                NEXT_PHANTOM_TICK.putIfAbsent(id, now + PHANTOM_INTERVAL_TICKS);
                NEXT_LIGHTNING_TICK.putIfAbsent(id, now + LIGHTNING_INTERVAL_TICKS);
            }
        });

        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof EnderDragon dragon) {
                cleanup(dragon.getUUID(), world);
            }
            // ENTITY_UNLOAD fires for any removal, including a plain chunk unload. The area damage
            // lands wherever the fireball was at that moment.
            if (entity instanceof LargeFireball fireball && OWNED_FIREBALLS.contains(fireball.getUUID())) {
                // The dragon's fireballs deal their area damage when they are removed.
                applyFireballImpactDamage(fireball, world);
            }
            // Unloaded entities no longer need tracking.
            OWNED_FIREBALLS.remove(entity.getUUID());
            WAVE_MOB_IDS.remove(entity.getUUID());
        });

        // Damage dealt directly by the dragon's own fireballs is blocked for
        // everything except dragons that are no longer tracked.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            Entity direct = source.getDirectEntity();
            boolean fromOwnedFireball = direct != null && OWNED_FIREBALLS.contains(direct.getUUID());
            if (!fromOwnedFireball) return true;

            if (entity instanceof EnderDragon dragon) {
                // Dragons still tracked by this handler take no damage from the dragon's
                // fireballs. Dragons that are no longer tracked do.
                return !ACTIVE_DRAGONS.contains(dragon.getUUID());
            }
            if (isPurpleWaveMob(entity)) return false;
            // No other living entity takes the fireball's direct hit. Its damage comes only from
            // applyFireballImpactDamage.
            return false;
        });

        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            if (entity instanceof EnderDragon dragon) {
                UUID id = dragon.getUUID();
                // Untracked dragons and dragons already in phase two die normally.
                if (!ACTIVE_DRAGONS.contains(id)) return true;
                // Returning false cancels the death, so the first lethal hit in phase one becomes
                // the switch to phase two. A dragon already in phase two returns true and dies
                // normally.
                if (Boolean.TRUE.equals(PHASE_TWO.get(id))) return true;
                enterPhaseTwo(dragon);
                return false;
            }
            return true;
        });

        // Drives every tracked dragon and keeps wave mobs from targeting a dragon.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (ACTIVE_DRAGONS.isEmpty()) return;
            long now = server.getTickCount();
            for (ServerLevel level : server.getAllLevels()) {
                // Copied first because handlers run during tickDragon can add or remove ids while
                // the loop runs. Every level is asked about every id; getEntity returns null in
                // the levels that do not hold it.
                for (UUID id : List.copyOf(ACTIVE_DRAGONS)) {
                    Entity found = level.getEntity(id);
                    if (found instanceof EnderDragon dragon && dragon.isAlive()) {
                        tickDragon(dragon, level, now);
                    }
                }

                for (UUID mobId : List.copyOf(WAVE_MOB_IDS)) {
                    Entity found = level.getEntity(mobId);
                    // Checked every tick, so a horde mob that turns on a dragon loses that target
                    // at once.
                    if (found instanceof Mob mob && mob.getTarget() instanceof EnderDragon) {
                        mob.setTarget(null);
                    }
                }
            }
        });
    }

    /**
     * Stops the music for every player this dragon was playing it to, so it does not outlast the
     * fight.
     */
    private static void cleanup(UUID id, ServerLevel level) {
        ACTIVE_DRAGONS.remove(id);
        PHASE_TWO.remove(id);
        NEXT_PHANTOM_TICK.remove(id);
        NEXT_LIGHTNING_TICK.remove(id);
        NEXT_WAVE_TICK.remove(id);
        NEXT_FIREBALL_TICK.remove(id);
        PENDING_LIGHTNING.remove(id);

        Set<UUID> listeners = MUSIC_LISTENERS.remove(id);
        if (listeners != null) {
            for (UUID playerId : listeners) {
                NEXT_MUSIC_RESTART_TICK.remove(playerId);
                ServerPlayer player = level.getServer().getPlayerList().getPlayer(playerId);
                if (player != null) stopPhaseTwoMusic(player);
            }
        }
    }

    // --- Dragon tick -----------------------------------------------------------

    private static void tickDragon(EnderDragon dragon, ServerLevel level, long now) {
        UUID id = dragon.getUUID();

        // Phantoms are summoned in both phases.
        long nextPhantom = NEXT_PHANTOM_TICK.getOrDefault(id, now);
        if (now >= nextPhantom) {
            summonPhantoms(dragon, level);
            NEXT_PHANTOM_TICK.put(id, now + PHANTOM_INTERVAL_TICKS);
        }

        // Lightning (telegraph then resolve). Phase one and phase two both
        // follow this exact telegraph-then-strike pattern - only the interval
        // between strikes and the strike's hit radius/damage differ.
        boolean phase2 = Boolean.TRUE.equals(PHASE_TWO.get(id));
        PendingLightning pending = PENDING_LIGHTNING.get(id);
        if (pending != null) {
            // Sparks show on every fifth server tick, so a 60-tick telegraph gives about 12
            // bursts.
            if (now % LIGHTNING_PARTICLE_INTERVAL_TICKS == 0) {
                for (Vec3 p : pending.points()) {
                    level.sendParticles(ParticleTypes.ELECTRIC_SPARK, p.x, p.y + 0.1, p.z, 10, 0.4, 0.1, 0.4, 0.02);
                }
            }
            // The phase is read when the bolts fall, not when they were telegraphed.
            if (now >= pending.executeTick()) {
                strikeLightning(level, pending.points(), phase2);
                PENDING_LIGHTNING.remove(id);
            }
        } else {
            long nextLightning = NEXT_LIGHTNING_TICK.getOrDefault(id, now);
            if (now >= nextLightning) {
                List<Vec3> points = chooseLightningPoints(dragon, level);
                // With no eligible players nothing is telegraphed, but the timer still advances,
                // so the next try waits a full interval.
                if (!points.isEmpty()) {
                    for (Vec3 p : points) {
                        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, p.x, p.y + 0.1, p.z, 25, 0.4, 0.1, 0.4, 0.06);
                    }
                    level.playSound(null, dragon.getX(), dragon.getY(), dragon.getZ(), SoundEvents.TRIDENT_THUNDER, SoundSource.HOSTILE, 2.0F, 1.0F);
                    PENDING_LIGHTNING.put(id, new PendingLightning(points, now + LIGHTNING_TELEGRAPH_TICKS));
                }
                // The interval counts from the start of the telegraph, not from the strike. With
                // 533 ticks the strike lands 60 ticks in and the next telegraph follows 473 ticks
                // after it.
                NEXT_LIGHTNING_TICK.put(id, now + (phase2 ? PHASE2_LIGHTNING_INTERVAL_TICKS : LIGHTNING_INTERVAL_TICKS));
            }
        }
        
        // Runs before the phase-one return below so the music is also
        // stopped for players who should no longer hear it.
        updatePhaseTwoMusic(dragon, level, now);

        // Waves and fireballs exist only in phase two.
        if (!phase2) return;

        // Phase two: horde waves and fireballs at every player.
        long nextWave = NEXT_WAVE_TICK.getOrDefault(id, now);
        if (now >= nextWave) {
            // Each eligible player gets a full wave. With 3 players that is 30 mobs.
            for (ServerPlayer player : activePlayers(level)) spawnWave(player, level);
            NEXT_WAVE_TICK.put(id, now + PHASE2_WAVE_INTERVAL_TICKS);
        }

        long nextFireball = NEXT_FIREBALL_TICK.getOrDefault(id, now);
        if (now >= nextFireball) {
            for (ServerPlayer player : activePlayers(level)) {
                shootFireball(dragon, level, player);
            }
            NEXT_FIREBALL_TICK.put(id, now + PHASE2_FIREBALL_INTERVAL_TICKS);
        }
    }

    private static List<ServerPlayer> activePlayers(ServerLevel level) {
        // Living, non-spectator players in this level
        return level.getServer().getPlayerList().getPlayers().stream().filter(p -> p.level() == level && p.isAlive() && !p.isSpectator()).toList();
    }

    private static void summonPhantoms(EnderDragon dragon, ServerLevel level) {
        RandomSource random = dragon.getRandom();
        List<ServerPlayer> players = activePlayers(level);

        // 1 + nextInt(2) gives 1 or 2 phantoms.
        int count = PHANTOM_MIN_COUNT + random.nextInt(PHANTOM_MAX_COUNT - PHANTOM_MIN_COUNT + 1);
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Phantoms appear 8 to 14 blocks from the dragon horizontally and 3 to 7 blocks above
            // it.
            double dist = 8 + random.nextDouble() * 6;
            double x = dragon.getX() + Math.cos(angle) * dist;
            double z = dragon.getZ() + Math.sin(angle) * dist;
            double y = dragon.getY() + 3 + random.nextDouble() * 4;

            Phantom phantom = EntityTypes.PHANTOM.create(level, EntitySpawnReason.MOB_SUMMONED);
            if (phantom == null) continue;
            phantom.snapTo(x, y, z, random.nextFloat() * 360, 0);
            phantom.finalizeSpawn(level, level.getCurrentDifficultyAt(phantom.blockPosition()), EntitySpawnReason.MOB_SUMMONED, null);
            
            // Each phantom starts out hunting a random player.
            if (!players.isEmpty()) {
                // The target is chosen before the phantom is added to the level.
                phantom.setTarget(players.get(random.nextInt(players.size())));
            }
            level.addFreshEntity(phantom);
        }

        // One summoning sound at the dragon.
        if (count > 0) {
            level.playSound(null, dragon.getX(), dragon.getY(), dragon.getZ(),
                    SoundEvents.PHANTOM_AMBIENT, SoundSource.HOSTILE, 1.5F, 1.0F);
        }
    }

    // Always exactly LIGHTNING_STRIKE_COUNT spread points (not tied to player
    // count) - round-robins across players instead of picking one at random,
    // so every strike actually lands near someone.
    private static List<Vec3> chooseLightningPoints(EnderDragon dragon, ServerLevel level) {
        List<ServerPlayer> players = activePlayers(level);
        if (players.isEmpty()) return List.of();

        RandomSource random = dragon.getRandom();
        // Round-robin: with fewer than LIGHTNING_STRIKE_COUNT players (say 3),
        // i % 3 cycles P1,P2,P3,P1,P2,... instead of all 10 strikes piling
        // onto one random player.
        List<Vec3> points = new ArrayList<>(LIGHTNING_STRIKE_COUNT);
        for (int i = 0; i < LIGHTNING_STRIKE_COUNT; i++) {
            // With 10 strikes and 3 players the split is P1 4, P2 3 and P3 3. With more than 10
            // players only the first 10 in the list are targeted.
            ServerPlayer target = players.get(i % players.size());
            double angle = random.nextDouble() * Math.PI * 2;
            // The distance is uniform along the radius, so points cluster toward the player
            // instead of spreading evenly over the disc.
            double dist = random.nextDouble() * LIGHTNING_SPREAD_RADIUS;
            double x = target.getX() + Math.cos(angle) * dist;
            double z = target.getZ() + Math.sin(angle) * dist;
            // The point keeps the player's Y, so the box below is centred on foot level.
            points.add(new Vec3(x, target.getY(), z));
        }
        return points;
    }

    private static void strikeLightning(ServerLevel level, List<Vec3> points, boolean phase2) {
        double hitRadius = phase2 ? PHASE2_LIGHTNING_HIT_RADIUS : LIGHTNING_HIT_RADIUS;
        float damage = phase2 ? PHASE2_LIGHTNING_DAMAGE : LIGHTNING_DAMAGE;

        for (Vec3 p : points) {
            if (phase2) {
                spawnVanillaLightningVisual(level, p);
            } else {
                // The phase-one bolt is drawn from 24 blocks above the strike point.
                Vec3 start = new Vec3(p.x, p.y + LIGHTNING_SKY_HEIGHT, p.z);
                CustomLightning.strikeSilent(level, start, p, LIGHTNING_BOLT_SCALE);
            }
            
            // The box reaches hitRadius sideways, 1 block down and 3 blocks up. Phase one spans 5
            // by 5 blocks, and phase two spans 4.375 * 2 = 8.75.
            AABB area = new AABB(p.x - hitRadius, p.y - 1, p.z - hitRadius, p.x + hitRadius, p.y + 3, p.z + hitRadius);
            for (LivingEntity victim : level.getEntitiesOfClass(LivingEntity.class, area,
                e -> e.isAlive() && !(e instanceof EnderDragon) && !isPurpleWaveMob(e))) {
                victim.hurtServer(level, level.damageSources().lightningBolt(), damage);
            }
            
        }

        // One thunder sound for the whole storm instead of one per strike.
        // All damage is applied in the loop above.
        if (!points.isEmpty()) {
            Vec3 first = points.get(0);
            // The single thunder sound plays at the first strike point.
            level.playSound(null, first.x, first.y, first.z, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.HOSTILE, 2.5F, 0.8F);
        }
    }

    /**
     * Spawns a vanilla lightning bolt at {@code pos} (phase 2 only), marked
     * with the {@code NoGriefLightning} flag; the real damage is applied by
     * {@link #strikeLightning}.
     */
    private static void spawnVanillaLightningVisual(ServerLevel level, Vec3 pos) {
        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        if (bolt == null) return;

        bolt.setPos(pos.x, pos.y, pos.z);
        ((NoGriefLightning) bolt).lightningNoGrief$setNoGrief(true);
        level.addFreshEntity(bolt);
    }

    private static boolean isPurpleWaveMob(LivingEntity entity) {
        Team team = entity.getTeam();
        return team != null && PURPLE_TEAM_NAME.equals(team.getName());
    }

    private static void enterPhaseTwo(EnderDragon dragon) {
        UUID id = dragon.getUUID();
        PHASE_TWO.put(id, true);
        // The death was cancelled at zero health or below, so full health is restored here to keep
        // the dragon alive into phase two.
        dragon.setHealth(dragon.getMaxHealth());

        ServerLevel level = (ServerLevel) dragon.level();
        long now = level.getServer().getTickCount();
        NEXT_WAVE_TICK.put(id, now + PHASE2_WAVE_INTERVAL_TICKS);
        NEXT_FIREBALL_TICK.put(id, now + PHASE2_FIREBALL_INTERVAL_TICKS);
        // Drops any storm still telegraphed from phase one, so it never strikes with phase-two
        // radius and damage.
        PENDING_LIGHTNING.remove(id);

        level.playSound(null, dragon.getX(), dragon.getY(), dragon.getZ(),
                SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 3.0F, 0.7F);
        level.sendParticles(PowerParticleOption.create(ParticleTypes.DRAGON_BREATH, 1.0F), dragon.getX(), dragon.getY() + 2, dragon.getZ(), 200, 2.0, 2.0, 2.0, 0.1);

        for (ServerPlayer player : activePlayers(level)) {
            // §5 is dark purple and §l is bold.
            player.sendSystemMessage(Component.literal("§5§lThe Ender Dragon will stop holding back."));
        }
    }

    /**
     * Keeps the custom phase-two music going for every player while an
     * alive dragon is in phase two and the server isn't frozen, restarting it
     * after {@link #PHASE2_MUSIC_LENGTH_TICKS}. Stops it for players who should
     * no longer hear it.
     */
    private static void updatePhaseTwoMusic(EnderDragon dragon, ServerLevel level, long now) {
        UUID id = dragon.getUUID();
        boolean phase2 = Boolean.TRUE.equals(PHASE_TWO.get(id));
        // A listener set is created even in phase one so players can be removed from it uniformly.
        Set<UUID> listeners = MUSIC_LISTENERS.computeIfAbsent(id, k -> Collections.synchronizedSet(new HashSet<>()));
        // While the server is frozen nobody is meant to hear the music, so it stops for everyone
        // and restarts from the beginning after unfreezing.
        boolean frozen = level.getServer().tickRateManager().isFrozen();
        Set<UUID> shouldHear = new HashSet<>();
        if (phase2 && dragon.isAlive() && !frozen) {
            for (ServerPlayer player : activePlayers(level)) shouldHear.add(player.getUUID());
        }
        // Iterates a copy because players are removed from the set inside the loop.
        for (UUID playerId : List.copyOf(listeners)) {
            if (shouldHear.contains(playerId)) continue;
            listeners.remove(playerId);
            NEXT_MUSIC_RESTART_TICK.remove(playerId);
            ServerPlayer player = level.getServer().getPlayerList().getPlayer(playerId);
            if (player != null) stopPhaseTwoMusic(player);
        }
 
        if (shouldHear.isEmpty()) return;
        for (UUID playerId : shouldHear) {
            ServerPlayer player = level.getServer().getPlayerList().getPlayer(playerId);
            if (player == null) continue;
            // The default of -1 is only a placeholder. New listeners fail the contains check and
            // start at once, and known listeners restart once now reaches their stored tick.
            long nextRestart = NEXT_MUSIC_RESTART_TICK.getOrDefault(playerId, -1L);
            if (listeners.contains(playerId) && now < nextRestart) continue;
            startPhaseTwoMusic(player, level);
            listeners.add(playerId);
            // 3300 ticks is 165 seconds at 20 ticks per second.
            NEXT_MUSIC_RESTART_TICK.put(playerId, now + PHASE2_MUSIC_LENGTH_TICKS);
        }
    }

    // Sent only to this player, positioned at the player.
    private static void startPhaseTwoMusic(ServerPlayer player, ServerLevel level) {
        player.connection.send(new ClientboundSoundPacket(
                Holder.direct(ModSoundEvents.DRAGON_PHASE_TWO_MUSIC),
                SoundSource.MUSIC,
                player.getX(),
                player.getY(),
                player.getZ(),
                1.0F, 1.0F,
                level.getRandom().nextLong()
        ));
    }

    private static void stopPhaseTwoMusic(ServerPlayer player) {
        player.connection.send(new ClientboundStopSoundPacket(
                ModSoundEvents.DRAGON_PHASE_TWO_MUSIC.location(),
                SoundSource.MUSIC
        ));
    }

    // --- Wave + fireball --------------------------------------------------------

    private static void spawnWave(ServerPlayer player, ServerLevel level) {
        RandomSource random = level.getRandom();
        // Zombies and skeletons in a ring around the player, each in full
        // enchanted iron gear and on the purple horde team.
        for (int i = 0; i < PHASE2_WAVE_COUNT_PER_PLAYER; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Mobs spawn 4 to 9 blocks from the player, at the player's Y.
            double dist = WAVE_SPAWN_MIN_RADIUS + random.nextDouble() * (WAVE_SPAWN_MAX_RADIUS - WAVE_SPAWN_MIN_RADIUS);
            double x = player.getX() + Math.cos(angle) * dist;
            double z = player.getZ() + Math.sin(angle) * dist;
            double y = player.getY();

            Mob mob = random.nextBoolean() ? EntityTypes.ZOMBIE.create(level, EntitySpawnReason.MOB_SUMMONED) : EntityTypes.SKELETON.create(level, EntitySpawnReason.MOB_SUMMONED);
            if (mob == null) continue;
            mob.snapTo(x, y, z, random.nextFloat() * 360, 0);
            // Gear is set after finalizeSpawn, so the iron set replaces whatever finalizeSpawn
            // handed out.
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), EntitySpawnReason.MOB_SUMMONED, null);
            equipFullEnchantedIronGear(mob, level);
            
            // Joining the team is what the lightning and fireball filters check, so it must happen
            // before the mob can be hit.
            markPurple(mob, level);

            mob.setTarget(player);
            // This id set is used only for the per-tick target reset.
            WAVE_MOB_IDS.add(mob.getUUID());
            level.addFreshEntity(mob);
            level.sendParticles(ParticleTypes.PORTAL, x, y + 1, z, 40, 0.3, 0.6, 0.3, 0.5);
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 0.6F, 1.4F);
    }

    // Full Protection II iron set (helmet, chestplate, leggings, boots) plus a
    // Sharpness II sword for zombies, Power II bow for skeletons.
    private static void equipFullEnchantedIronGear(Mob mob, ServerLevel level) {
        equipEnchanted(mob, EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET), Enchantments.PROTECTION, 2, level);
        equipEnchanted(mob, EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE), Enchantments.PROTECTION, 2, level);
        equipEnchanted(mob, EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS), Enchantments.PROTECTION, 2, level);
        equipEnchanted(mob, EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS), Enchantments.PROTECTION, 2, level);
        if (mob instanceof Zombie) {
            equipEnchanted(mob, EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD), Enchantments.SHARPNESS, 2, level);
        } else if (mob instanceof AbstractSkeleton) {
            equipEnchanted(mob, EquipmentSlot.MAINHAND, new ItemStack(Items.BOW), Enchantments.POWER, 2, level);
        }
    }

    private static void equipEnchanted(Mob mob, EquipmentSlot slot, ItemStack stack, ResourceKey<Enchantment> enchantmentKey, int enchLevel, ServerLevel level) {
        // Throws if the enchantment is missing from the registry.
        Holder<Enchantment> enchantment = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(enchantmentKey);
        stack.enchant(enchantment, enchLevel);
        mob.setItemSlot(slot, stack);
        // A drop chance of 0 means the enchanted gear never drops.
        mob.setDropChance(slot, 0.0F);
    }

    private static void markPurple(Mob mob, ServerLevel level) {
        Scoreboard scoreboard = level.getScoreboard();
        PlayerTeam team = scoreboard.getPlayerTeam(PURPLE_TEAM_NAME);
        // The team is created once per scoreboard. Colour and name-tag settings are applied only
        // at creation, and an existing team keeps its own.
        if (team == null) {
            team = scoreboard.addPlayerTeam(PURPLE_TEAM_NAME);
            team.setColor(Optional.of(TeamColor.DARK_PURPLE));
            team.setNameTagVisibility(Team.Visibility.NEVER);
        }
        scoreboard.addPlayerToTeam(mob.getScoreboardName(), team);
        // Integer.MAX_VALUE duration makes the effect infinite. It is ambient with no particles,
        // and the glow outline takes the team's dark purple colour.
        mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, Integer.MAX_VALUE, 0, true, false));
    }

    private static void shootFireball(EnderDragon dragon, ServerLevel level, ServerPlayer target) {
        // Spawns 2.5 blocks below the dragon's position.
        Vec3 spawnPos = new Vec3(dragon.getX(), dragon.getY() - 2.5, dragon.getZ());
        // Aim straight at the target from just below the dragon
        Vec3 direction = target.position().subtract(spawnPos).normalize();
        // Unit direction times 1.5 gives a speed of 1.5 blocks per tick.
        Vec3 velocity = direction.scale(FIREBALL_LAUNCH_SPEED);
        
        // The dragon is set as owner, and the explosion power of 15 is used when the fireball
        // blows up.
        LargeFireball fireball = new LargeFireball(level, dragon, velocity, PHASE2_FIREBALL_EXPLOSION_POWER);
        // The constructor keeps only the direction, at its own acceleration, so the speed is set here.
        fireball.setDeltaMovement(velocity);
        fireball.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
        // Registered before the fireball is added to the level, so ALLOW_DAMAGE and ENTITY_UNLOAD
        // already recognise it.
        OWNED_FIREBALLS.add(fireball.getUUID());
        level.addFreshEntity(fireball);
        
        level.playSound(null, dragon.getX(), dragon.getY(), dragon.getZ(), SoundEvents.GHAST_SHOOT, SoundSource.HOSTILE, 2.0F, 0.8F);
    }

    /**
     * Fixed {@link #PHASE2_FIREBALL_DAMAGE} to every living entity except
     * dragons and horde mobs inside {@link #PHASE2_FIREBALL_DAMAGE_RADIUS} of
     * the fireball's position at the moment it was unloaded (see the call site
     * in {@code ENTITY_UNLOAD}).
     */
    private static void applyFireballImpactDamage(LargeFireball fireball, ServerLevel level) {
        Vec3 pos = fireball.position();
        // A cube 12 blocks on each side, since the radius is 4.0 * 1.5 = 6.0.
        AABB area = new AABB(
                pos.x - PHASE2_FIREBALL_DAMAGE_RADIUS, pos.y - PHASE2_FIREBALL_DAMAGE_RADIUS, pos.z - PHASE2_FIREBALL_DAMAGE_RADIUS,
                pos.x + PHASE2_FIREBALL_DAMAGE_RADIUS, pos.y + PHASE2_FIREBALL_DAMAGE_RADIUS, pos.z + PHASE2_FIREBALL_DAMAGE_RADIUS
        );
        for (LivingEntity victim : level.getEntitiesOfClass(LivingEntity.class, area,
                e -> e.isAlive() && !(e instanceof EnderDragon) && !isPurpleWaveMob(e))) {
            // The source has no entity attached, so no attacker is credited.
            victim.hurtServer(level, level.damageSources().explosion(null, null), PHASE2_FIREBALL_DAMAGE);
            // Puts out any burning left by the blast.
            victim.clearFire();
        }
    }

}
