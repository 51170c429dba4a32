package com.example.spells;

import com.example.PlayerData;
import com.example.mobs.MobGoalHelper;
import com.example.mobs.MobScaler;
import com.example.network.ModHudTextPayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;

/**
 * NECROMANCER (Toggle)
 *
 * Summons a pack of spirit mobs owned by the caster via the Owner Team mechanic:
 *   • Spirits share your scoreboard team, so friendly fire between you and them is off.
 *   • Spirits drop any target that is you, one of your spirits, or a protected mob.
 *   • Idle spirits follow you and die on their own after SPIRIT_LIFETIME_TICKS.
 *   • All owned spirits are killed on toggle-off.
 *   • Sneaking with an empty main hand reclaims a spirit (tryReclaimSpirit).
 *
 * Context-aware pools:
 *   Bow/crossbow   → Skeleton; Stray in snowy plains; Skeleton, Wither Skeleton in the Nether
 *   Trident        → Zombie, Skeleton, Drowned (twice as likely);
 *                    Skeleton, Wither Skeleton, Zombified Piglin in the Nether
 *   Saddle item    → Skeleton Horse, Zombie Horse
 *   Crimson Forest → Skeleton, Wither Skeleton, Zoglin, Zombified Piglin
 *   Nether         → Skeleton, Wither Skeleton, Zombified Piglin
 *   Desert         → Skeleton, Husk
 *   Default        → Zombie, Skeleton
 *
 * Secondary action: orders nearby spirits to attack visible hostile mobs.
 * Public static helpers: aggroSpiritsOnto, isSpirit, isOwnedBy, tryReclaimSpirit,
 * dismissAllSpirits, getOwnSpirits.
 */
public class NecromancerSpell implements Spell {

    // ── Owner registry ────────────────────────────────────────────────────────

    /** Maps spirit UUID → owner (player) UUID. One owner per spirit. */
    private static final Map<UUID, UUID> SPIRIT_OWNER = new HashMap<>();

    /** Reverse index: owner UUID → set of spirit UUIDs. */
    private static final Map<UUID, Set<UUID>> OWNER_SPIRITS = new HashMap<>();

    /**
     * Maps spirit UUID → the server tick at which it was first spawned.
     * Used to enforce SPIRIT_LIFETIME_TICKS. Cleaned up alongside SPIRIT_OWNER.
     */
    private static final Map<UUID, Long> SPIRIT_SPAWN_TICK = new HashMap<>();

    /**
     * Maps spirit UUID → the target UUID the player explicitly ordered it to attack.
     * While a spirit's UUID is present here its target
     * is exempt from the protected-mob check in clearOwnerTargets.
     * Cleared alongside SPIRIT_OWNER.
     */
    private static final Map<UUID, UUID> EXPLICIT_AGGRO_TARGETS = new HashMap<>();

    /** Saved with each spirit, so one that loads again untracked is known and discarded. */
    private static final String SPIRIT_TAG = "adventurermod_spirit";

    /** Maps owner UUID → the team the owner was on before joining their Owner Team. */
    private static final Map<UUID, String> OWNER_PREVIOUS_TEAM = new HashMap<>();

    /** Returns true if the player ordered this spirit to attack this specific target. */
    private static boolean isExplicitAggro(UUID spiritId, UUID targetId) {
        // A spirit with no recorded order returns null from the map, which gives false. targetId
        // must not be null.
        return targetId.equals(EXPLICIT_AGGRO_TARGETS.get(spiritId));
    }

    // ── Spirit settings ───────────────────────────────────────────────────────

    private static final int    SPIRIT_RADIUS         = 30;     // for secondary aggro actions
    private static final int    BASE_COUNT            = 4;
    private static final int    MAX_COUNT             = 8;
    private static final int    AMBIENT_PARTICLE_INTERVAL = 30; // ticks between ambient particle bursts
    /** Spirits kill themselves automatically after this many ticks (20 ticks/sec). 6000 = 5
     * minutes */
    private static final long   SPIRIT_LIFETIME_TICKS = 6000L;
    private static final double FOLLOW_SPEED      = 1.0;  // navigation speed when returning to player
    private static final double FOLLOW_START_DIST = 8.0;  // start navigating when farther than this
    private static final double FOLLOW_STOP_DIST  = 3.0;  // stop navigating when this close or closer

    /** The chance a spirit is given a spell attack goal. */
    private static final float SPIRIT_SPELLCASTER_CHANCE = 0.20f;


    // ── Particle colours ──────────────────────────────────────────────────────
    private static final int DUST_BLACK  = 0xFF000000;
    private static final int DUST_VIOLET = 0xFFFF00FF;
    private static final int DUST_PURPLE = 0xFF990099;

    // ── Spell stats ───────────────────────────────────────────────────────────

    @Override public String id()           { return "necromancer"; }
    @Override public int    manaCost()     { return 180; }
    @Override public int    cooldownTicks(){ return 3000; }
    @Override public double expReward()    { return 55.0; }
    @Override public boolean isToggle()    { return true; }
    @Override public boolean cooldownStartsOnActivation() { return false; }
    @Override public boolean hasSecondaryAction() { return true; }

    // ── Toggle on ────────────────────────────────────────────────────────

    /** How the player's held item and surroundings map to a minion pool. */
    private enum MinionContext {
        BOW_DEFAULT, BOW_SNOWY, BOW_NETHER,
        TRIDENT_DEFAULT, TRIDENT_NETHER,
        SADDLE, DESERT, NETHER, CRIMSON_FOREST, DEFAULT
    }

    /**
     * Resolves which minion context applies based on the player's held item and
     * the biome they are standing in, checked top-to-bottom:
     *
     *   bow/crossbow → trident → saddle → crimson forest → nether → desert → default
     */
    private MinionContext resolveContext(ServerPlayer player, ServerLevel level, BlockPos pos) {
        ItemStack held = player.getItemBySlot(EquipmentSlot.MAINHAND);
        // A crossbow counts as a bow.
        boolean bow      = held.is(Items.BOW) || held.is(Items.CROSSBOW);
        boolean trident  = held.is(Items.TRIDENT);
        boolean saddle   = held.is(Items.SADDLE);
        boolean nether   = level.dimension() == Level.NETHER;
        boolean crimson  = level.getBiome(pos).is(Biomes.CRIMSON_FOREST);
        boolean desert   = level.getBiome(pos).is(Biomes.DESERT);
        boolean snowy    = level.getBiome(pos).is(Biomes.SNOWY_PLAINS);

        // The held item takes priority over the biome. For a bow, the Nether wins over snowy
        // plains.
        if (bow) {
            if (nether)  return MinionContext.BOW_NETHER;
            if (snowy)   return MinionContext.BOW_SNOWY;
            return MinionContext.BOW_DEFAULT;
        }
        if (trident) return nether ? MinionContext.TRIDENT_NETHER : MinionContext.TRIDENT_DEFAULT;
        if (saddle)  return MinionContext.SADDLE;
        if (crimson) return MinionContext.CRIMSON_FOREST;
        if (nether)  return MinionContext.NETHER;
        if (desert)  return MinionContext.DESERT;
        return MinionContext.DEFAULT;
    }

    /** Picks one mob from the context pool and returns it (or null on creation failure). */
    private Mob spawnMinion(MinionContext ctx, ServerLevel level, BlockPos pos) {
        return switch (ctx) {
            case BOW_DEFAULT          -> make(EntityTypes.SKELETON, level, pos);
            case BOW_SNOWY            -> make(EntityTypes.STRAY, level, pos);
            case BOW_NETHER           -> pickUniform(level, pos, EntityTypes.SKELETON, EntityTypes.WITHER_SKELETON);
            // trident → drowned twice as likely as zombie or skeleton
            case TRIDENT_DEFAULT      -> pickWeighted(level, pos,
                    new EntityType[]{EntityTypes.ZOMBIE, EntityTypes.SKELETON, EntityTypes.DROWNED},
                    new int[]       { 1,                 1,                    2 });
            case TRIDENT_NETHER       -> pickUniform(level, pos, EntityTypes.SKELETON, EntityTypes.WITHER_SKELETON, EntityTypes.ZOMBIFIED_PIGLIN);
            case SADDLE               -> pickUniform(level, pos, EntityTypes.SKELETON_HORSE, EntityTypes.ZOMBIE_HORSE);
            case DESERT               -> pickUniform(level, pos, EntityTypes.SKELETON, EntityTypes.HUSK);
            case NETHER               -> pickUniform(level, pos, EntityTypes.SKELETON, EntityTypes.WITHER_SKELETON, EntityTypes.ZOMBIFIED_PIGLIN);
            case CRIMSON_FOREST       -> pickUniform(level, pos, EntityTypes.SKELETON, EntityTypes.WITHER_SKELETON, EntityTypes.ZOGLIN, EntityTypes.ZOMBIFIED_PIGLIN);
            case DEFAULT              -> pickUniform(level, pos, EntityTypes.ZOMBIE, EntityTypes.SKELETON);
        };
    }

    /** Picks uniformly from the given entity types and creates the mob at the player position. */
    @SafeVarargs
    private Mob pickUniform(ServerLevel level, BlockPos pos, EntityType<? extends Mob>... types) {
        // types must be non-empty, because nextInt(0) throws.
        return make(types[RNG.nextInt(types.length)], level, pos);
    }

    /** Picks from types using relative weights (e.g. {1,2} = second type is twice as likely). */
    private Mob pickWeighted(ServerLevel level, BlockPos pos,
                             EntityType<? extends Mob>[] types, int[] weights) {
        int total = 0;
        for (int w : weights) total += w;
        // nextInt needs total > 0. With weights {1,1,2} the total is 4: roll 0 gives a zombie,
        // roll 1 a skeleton, and rolls 2–3 a drowned.
        int roll = RNG.nextInt(total);
        int cum  = 0;
        for (int i = 0; i < types.length; i++) {
            cum += weights[i];
            if (roll < cum) return make(types[i], level, pos);
        }
        // Reached only when the loop ends before the cumulative weight passes the roll, e.g. when
        // there are more weights than types.
        return make(types[0], level, pos); // fallback
    }

    private Mob make(EntityType<? extends Mob> type, ServerLevel level, BlockPos pos) {
        Mob mob = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        if (mob == null) return null;
        // The x and z offsets each fall in [-1, 1), scattering the pack around the caster's block.
        // y is one block up.
        double ox = (RNG.nextDouble() - 0.5) * 2.0;
        double oz = (RNG.nextDouble() - 0.5) * 2.0;
        mob.setPos(pos.getX() + ox, pos.getY() + 1, pos.getZ() + oz);
        return mob;
    }

    /**
     * Registers the spirit, equips it with copies of the caster's worn and held gear,
     * scales its stats to the caster's level, gives it a 20% chance of spell attacks,
     * raises its follow range and makes it persistent before adding it to the world.
     */
    private void applyMinionSetup(Mob minion, ServerPlayer player, PlayerData data, ServerLevel level) {
        // The spirit is registered and stamped before addFreshEntity, so it is already known to
        // the tick handlers when it appears in the world.
        registerSpirit(minion.getUUID(), player.getUUID());
        SPIRIT_SPAWN_TICK.put(minion.getUUID(), (long) level.getServer().getTickCount());
        addSpiritToTeam(level.getServer(), minion, player.getUUID());
        minion.setCustomName(Component.literal("Spirit"));
        minion.setCustomNameVisible(false);

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Drop chance 0 on every slot means the copied gear below never drops when a spirit
            // dies.
            minion.setDropChance(slot, 0f);
        }

        // ── Mirror caster's worn gear ─────────────────────────────────────────
        minion.setItemSlot(EquipmentSlot.HEAD,  player.getItemBySlot(EquipmentSlot.HEAD).copy());
        minion.setItemSlot(EquipmentSlot.CHEST, player.getItemBySlot(EquipmentSlot.CHEST).copy());
        minion.setItemSlot(EquipmentSlot.LEGS,  player.getItemBySlot(EquipmentSlot.LEGS).copy());
        minion.setItemSlot(EquipmentSlot.FEET,  player.getItemBySlot(EquipmentSlot.FEET).copy());

        // ── Mirror caster's held weapon ──────────────────────────────────────
        minion.setItemSlot(EquipmentSlot.MAINHAND, player.getItemBySlot(EquipmentSlot.MAINHAND).copy());
        minion.setItemSlot(EquipmentSlot.OFFHAND,  player.getItemBySlot(EquipmentSlot.OFFHAND).copy());

        // ── Long follow range and full knockback resistance ─────────────────
        var followAttr = minion.getAttribute(Attributes.FOLLOW_RANGE);
        if (followAttr != null) followAttr.setBaseValue(100.0);
        var kbAttr = minion.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
        if (kbAttr != null) kbAttr.setBaseValue(1.0);

        // Scale stats to the caster's level
        MobScaler.applyScale(minion, data.level);

        // Slow falling lasts 120 ticks (6 seconds), covering the spawn one block above the caster.
        minion.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 120, 0, false, false));

        // 20% chance for spellcaster spells
        if (RNG.nextFloat() < SPIRIT_SPELLCASTER_CHANCE) {
            int magicLevel = SpellApplier.getMagicTier(data);
            // A magic tier of 6 or above gives two spells, anything lower gives one.
            int spellCount = (magicLevel >= 6) ? 2 : 1;
            MobGoalHelper.addSpellAttackGoal(minion, magicLevel, spellCount);
        }

        // Spirits never despawn naturally; their lifetime is handled by tickMaintenance
        minion.setPersistenceRequired();
        minion.addTag(SPIRIT_TAG);
        level.addFreshEntity(minion);
    }

    @Override
    public void onToggleOn(ServerPlayer player, PlayerData data) {
        ServerLevel level = player.level();
        BlockPos    pos   = player.blockPosition();

        MinionContext ctx = resolveContext(player, level, pos);
        int magicTier = SpellApplier.getMagicTier(data);
        // magicTier 0 gives 4 + round(0) = 4, tier 5 gives 4 + round(1.82) = 6, and tier 11 gives
        // 4 + 4 = 8. staffBoost then adjusts this value and the result is rounded.
        int count = (int) Math.round(SpellApplier.staffBoost(player, BASE_COUNT + (int) Math.round(4.0 * (magicTier / 11.0))));

        for (int i = 0; i < count; i++) {
            Mob minion = spawnMinion(ctx, level, pos);
            if (minion != null) applyMinionSetup(minion, player, data, level);
        }

        spawnSummonParticles(level, pos);
        level.playSound(null, pos, SoundEvents.WARDEN_HEARTBEAT,
                SoundSource.PLAYERS, 1.0f, 1.0f);
        player.sendSystemMessage(Component.literal(
                "§5Your spirits answer the call. §7(" + count + " summoned)"));
    }

    @Override
    public void onToggleOff(ServerPlayer player, PlayerData data) {
        boolean killedAny = killAndUnregisterSpirits(player);
        if (killedAny) {
            // The HUD message appears only if at least one living spirit was actually killed.
            ServerPlayNetworking.send(player, new ModHudTextPayload("§5Your spirits are dismissed.", 40, 10, "", 0f));
        }
    }

    /** Kills every spirit owned by {@code player} and removes them from all registry maps.
     *  Returns {@code true} if at least one alive spirit was killed. */
    private static boolean killAndUnregisterSpirits(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        // The owner's set is copied because unregisterSpirit removes ids from that same set, and
        // iterating the live set while removing would throw ConcurrentModificationException.
        Set<UUID> mySpirits = new HashSet<>(OWNER_SPIRITS.getOrDefault(player.getUUID(), Set.of()));
        // Returns false with no kill attempt, so onToggleOff shows no message.
        if (mySpirits.isEmpty()) return false;

        boolean killedAny = false;
        // Kill pass — search all levels since the spirit might be in another dimension
        for (var level : server.getAllLevels()) {
            for (UUID spiritId : mySpirits) {
                Entity e = level.getEntity(spiritId);
                // Entries that are missing in this level, are not a Mob, or are already dead are
                // skipped.
                if (e instanceof Mob mob && mob.isAlive()) {
                    mob.kill(level);
                    killedAny = true;
                }
            }
        }

        // Registry removal pass
        mySpirits.forEach(id -> unregisterSpirit(id, server));
        return killedAny;
    }

    /** Dismisses every spirit owned by {@code player}. A no-op if the player has no spirits. */
    public static void dismissAllSpirits(ServerPlayer player) {
        killAndUnregisterSpirits(player);
    }

    @Override
    public boolean onToggleTick(ServerPlayer player, PlayerData data) {
        // Stays active only while the player still owns at least one spirit
        Set<UUID> mySpirits = OWNER_SPIRITS.get(player.getUUID());
        // The toggle stays on while the set is non-empty. Once all spirits have died, expired or
        // been reclaimed, it ends. unregisterSpirit can leave an empty set behind, which also
        // counts as inactive.
        return mySpirits != null && !mySpirits.isEmpty();
    }

    // ── Secondary action ──────────────────────────────────────────────────────

    @Override
    public void onSecondaryAction(ServerPlayer player, PlayerData data) {
        ServerLevel level = player.level();
        List<Mob> spirits = getOwnSpirits(player, level, SPIRIT_RADIUS);
        if (spirits.isEmpty()) {
            ServerPlayNetworking.send(player, new ModHudTextPayload("§7No spirits nearby to command.", 40, 10, "", 0f));
            return;
        }

        // The box is a cube around the player, so this squared check (30 × 30 = 900) trims its
        // corners to a sphere of radius 30.
        double maxTargetDistSqr = SPIRIT_RADIUS * SPIRIT_RADIUS;
        AABB box = player.getBoundingBox().inflate(SPIRIT_RADIUS);
        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, box,
                e -> !e.isRemoved()
                        && !(e instanceof ServerPlayer)
                        && !isSpirit(e.getUUID())
                        && e != player
                        && (e instanceof Enemy || e instanceof PiglinBrute)
                        && player.distanceToSqr(e) <= maxTargetDistSqr
                        && player.hasLineOfSight(e));

        if (targets.isEmpty()) {
            ServerPlayNetworking.send(player, new ModHudTextPayload("§7No hostile mobs nearby for your spirits to attack.", 40, 10, "", 0f));
            return;
        }

        for (Mob spirit : spirits) {
            // Each spirit picks on its own, so several spirits can land on the same mob.
            LivingEntity chosen = targets.get(RNG.nextInt(targets.size()));
            spirit.setTarget(chosen);
            EXPLICIT_AGGRO_TARGETS.put(spirit.getUUID(), chosen.getUUID());
        }
        ServerPlayNetworking.send(player, new ModHudTextPayload("§5You ordered your spirits to attack!", 40, 10, "", 0f));
    }

    // ── Public spirit helpers ─────────────────────────────────────────────────

    /** Returns true if this UUID belongs to one of our summoned spirit mobs. */
    public static boolean isSpirit(UUID entityId) {
        return SPIRIT_OWNER.containsKey(entityId);
    }

    /** Returns true if the given entity is a spirit owned by the player with {@code ownerId}. */
    public static boolean isOwnedBy(UUID entityId, UUID ownerId) {
        // A UUID that is not a spirit maps to null, which gives false. ownerId must not be null.
        return ownerId.equals(SPIRIT_OWNER.get(entityId));
    }

    /**
     * Returns true for entities that spirits must never target automatically:
     * players, other spirits, villagers, wandering traders and golems.
     */
    private static boolean isProtectedFromSpirits(LivingEntity entity) {
        // Every player is protected, including players other than the owner.
        if (entity instanceof ServerPlayer) return true;
        if (isSpirit(entity.getUUID())) return true;
        EntityType<?> type = entity.getType();
        return type == EntityTypes.VILLAGER
                || type == EntityTypes.WANDERING_TRADER
                || type == EntityTypes.IRON_GOLEM
                || type == EntityTypes.SNOW_GOLEM;
    }

    // ── Owner Team helpers ────────────────────────────────────────────────────

    /** Returns the scoreboard team name used for a player's spirit pack. */
    private static String teamName(UUID ownerId) {
        // Uses only the first 10 hex digits of the dashless UUID, so the name is always 16
        // characters, e.g. "necro_" followed by 10 hex digits.
        return "necro_" + ownerId.toString().replace("-", "").substring(0, 10);
    }

    /** Gets or creates the owner's spirit Owner Team, adding the player to it if online. */
    private static PlayerTeam getOrCreateTeam(MinecraftServer server, UUID ownerId) {
        ServerScoreboard sb = server.getScoreboard();
        String name = teamName(ownerId);
        PlayerTeam team = sb.getPlayerTeam(name);
        // Friendly fire, invisibility and collision rules are set only when the team is created.
        // An existing team keeps whatever settings it already has.
        if (team == null) {
            team = sb.addPlayerTeam(name);
            team.setAllowFriendlyFire(false);
            team.setSeeFriendlyInvisibles(true);
            team.setCollisionRule(Team.CollisionRule.NEVER);
        }
        ServerPlayer owner = server.getPlayerList().getPlayer(ownerId);
        // An offline owner leaves the team without a player member. clearOwnerTargets adds them
        // once they are online.
        if (owner != null) {
            PlayerTeam previous = sb.getPlayersTeam(owner.getScoreboardName());
            if (previous != null && previous != team) OWNER_PREVIOUS_TEAM.put(ownerId, previous.getName());
            sb.addPlayerToTeam(owner.getScoreboardName(), team);
        }
        return team;
    }

    /** Adds a newly spawned spirit to the owner's Owner Team. */
    private static void addSpiritToTeam(MinecraftServer server, Mob spirit, UUID ownerId) {
        PlayerTeam team = getOrCreateTeam(server, ownerId);
        // Entities join a scoreboard team under their UUID string. removeSpiritFromTeam uses
        // spiritId.toString() to look up the same key.
        server.getScoreboard().addPlayerToTeam(spirit.getStringUUID(), team);
    }

    /** Removes a spirit from the owner's Owner Team. No-op if team does not exist. */
    private static void removeSpiritFromTeam(MinecraftServer server, UUID spiritId, UUID ownerId) {
        ServerScoreboard sb = server.getScoreboard();
        String name = teamName(ownerId);
        PlayerTeam team = sb.getPlayerTeam(name);
        if (team == null) return;
        String memberKey = spiritId.toString();
        PlayerTeam currentTeam = sb.getPlayersTeam(memberKey);
        // Only removes the spirit if it is still in this owner's team. A spirit that has since
        // been moved to another team is left there.
        if (currentTeam == null || !currentTeam.getName().equals(name)) return;
        sb.removePlayerFromTeam(memberKey, team);
        // Once only the owner is left, they go back to their previous team (or none), so the
        // team is deleted.
        ServerPlayer owner = server.getPlayerList().getPlayer(ownerId);
        if (owner != null && team.getPlayers().equals(Set.of(owner.getScoreboardName()))) {
            sb.removePlayerFromTeam(owner.getScoreboardName(), team);
            String previous = OWNER_PREVIOUS_TEAM.remove(ownerId);
            if (previous != null && sb.getPlayerTeam(previous) != null) sb.addPlayerToTeam(owner.getScoreboardName(), sb.getPlayerTeam(previous));
        }
        if (team.getPlayers().isEmpty()) sb.removePlayerTeam(team);
    }

    /** Adds a spirit to the SPIRIT_OWNER / OWNER_SPIRITS registry maps. */
    private static void registerSpirit(UUID spiritId, UUID ownerId) {
        SPIRIT_OWNER.put(spiritId, ownerId);
        OWNER_SPIRITS.computeIfAbsent(ownerId, k -> new HashSet<>()).add(spiritId);
    }

    /**
     * Removes a spirit from all registry maps and its Owner Team entry.
     * {@code server} may be {@code null} if team cleanup is not required.
     */
    private static void unregisterSpirit(UUID spiritId, MinecraftServer server) {
        UUID ownerId = SPIRIT_OWNER.get(spiritId);
        // A null server skips only the team cleanup; the registry maps are still cleared.
        if (ownerId != null && server != null) removeSpiritFromTeam(server, spiritId, ownerId);
        unregisterSpirit(spiritId);
    }

    /** Removes a spirit from all registry maps (call when the mob dies or is removed). */
    private static void unregisterSpirit(UUID spiritId) {
        // The owner's set stays in OWNER_SPIRITS even when it becomes empty.
        UUID ownerId = SPIRIT_OWNER.remove(spiritId);
        if (ownerId != null) {
            Set<UUID> set = OWNER_SPIRITS.get(ownerId);
            if (set != null) set.remove(spiritId);
        }
        SPIRIT_SPAWN_TICK.remove(spiritId);
        EXPLICIT_AGGRO_TARGETS.remove(spiritId);
    }

    private static final Random RNG = new Random();

    // ── Owner Team tick handler ───────────────────────────────────────────────

    /**
     * Registers the start-of-tick target cleanup, the end-of-tick spirit maintenance and the
     * discard of a spirit that loads untracked (saved with its chunk, or across a restart).
     */
    public static void registerConversionPrevention() {
        // The discard is queued, so it runs outside the level's entity loading.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity.entityTags().contains(SPIRIT_TAG) && !isSpirit(entity.getUUID())) level.getServer().execute(entity::discard);
        });
        ServerTickEvents.START_SERVER_TICK.register(NecromancerSpell::clearOwnerTargets);
        // Targets are checked at the start of each tick, and removal, expiry and following happen
        // at the end.
        ServerTickEvents.END_SERVER_TICK.register(NecromancerSpell::tickMaintenance);
    }

    /**
     * Keeps every online owner in their Owner Team and clears any spirit target that is
     * the owner, one of the owner's spirits, or a protected entity not explicitly ordered.
     */
    private static void clearOwnerTargets(MinecraftServer server) {
        // Owners are snapshotted into a set so each owner is handled once, however many spirits
        // they have. Re-adding every tick puts an owner back in the team if they were moved out of
        // it.
        Set<UUID> activeOwners = new HashSet<>(SPIRIT_OWNER.values());
        for (UUID ownerId : activeOwners) {
            ServerPlayer owner = server.getPlayerList().getPlayer(ownerId);
            if (owner != null) {
                PlayerTeam team = getOrCreateTeam(server, ownerId);
                server.getScoreboard().addPlayerToTeam(owner.getScoreboardName(), team);
            }
        }

        for (Map.Entry<UUID, UUID> entry : SPIRIT_OWNER.entrySet()) {
            UUID spiritId = entry.getKey();
            UUID ownerId  = entry.getValue();
            for (ServerLevel level : server.getAllLevels()) {
                Entity e = level.getEntity(spiritId);
                if (e instanceof Mob mob && mob.isAlive()) {
                    LivingEntity target = mob.getTarget();
                    if (target != null) {
                        boolean targetIsOwner = target.getUUID().equals(ownerId);
                        boolean targetIsTeammateSpirit = isSpirit(target.getUUID())
                                && isOwnedBy(target.getUUID(), ownerId);
                        boolean targetIsProtected = isProtectedFromSpirits(target)
                                && !isExplicitAggro(spiritId, target.getUUID());
                        if (targetIsOwner || targetIsTeammateSpirit || targetIsProtected) {
                            mob.setTarget(null);
                            // Clearing a target also cancels the explicit order, so a later
                            // automatic pick of that mob is checked against the protected list
                            // again.
                            EXPLICIT_AGGRO_TARGETS.remove(spiritId);
                        }
                    }
                    // The break runs only once a live mob is found. A spirit is handled in at most
                    // one level per tick, and dead or missing entries keep searching the other
                    // levels.
                    break;
                }
            }
        }
    }

    /**
     * Drops spirits that no longer exist in any level, kills expired spirits, refreshes
     * their effects, makes idle spirits follow their owner, spawns ambient particles and
     * forgets explicit targets that are no longer alive.
     */
    private static void tickMaintenance(MinecraftServer server) {
        Set<UUID> toRemove = new HashSet<>();
        for (UUID spiritId : SPIRIT_OWNER.keySet()) {
            boolean found = false;
            for (ServerLevel level : server.getAllLevels()) {
                if (level.getEntity(spiritId) != null) {
                    found = true;
                    break;
                }
            }
            if (!found) toRemove.add(spiritId);
        }
        // Ids are collected first and removed afterwards because unregisterSpirit changes
        // SPIRIT_OWNER, which is being iterated above. A spirit that getEntity cannot find in any
        // level, including one that is not currently loaded, counts as gone and is forgotten; if
        // its chunk loads again, the spirit is discarded.
        toRemove.forEach(id -> unregisterSpirit(id, server));

        long nowTick = server.getTickCount();
        // With an interval of 30 ticks, a burst fires every 1.5 seconds at 20 ticks per second.
        boolean doAmbientParticles = nowTick % AMBIENT_PARTICLE_INTERVAL == 0L;
        Set<UUID> expired = new HashSet<>();
        for (ServerLevel level : server.getAllLevels()) {
            for (UUID spiritId : SPIRIT_OWNER.keySet()) {
                Entity e = level.getEntity(spiritId);
                if (!(e instanceof Mob mob) || !mob.isAlive()) continue;

                Long spawnTick = SPIRIT_SPAWN_TICK.get(spiritId);
                // A spirit stamped at tick 1000 is killed on the first maintenance pass at or
                // after tick 7000. A spirit with no spawn tick never expires.
                if (spawnTick != null && nowTick - spawnTick >= SPIRIT_LIFETIME_TICKS) {
                    expired.add(spiritId);
                    mob.kill(level);
                    continue;
                }

                // Both effects last 220 ticks and are reapplied every tick, so they never run out
                // while the spirit lives. The last flag hides their particles.
                mob.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 220, 0, true, false));
                mob.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 220, 0, true, false));

                // Idle spirits follow their owner within the same level
                UUID ownerId = SPIRIT_OWNER.get(spiritId);
                if (ownerId != null && mob.getTarget() == null) {
                    ServerPlayer owner = server.getPlayerList().getPlayer(ownerId);
                    if (owner != null && owner.level() == level) {
                        double dist = mob.distanceTo(owner);
                        // The two distances form a band. Between 3 and 8 blocks, a running path
                        // continues and no new one starts. A fresh path is only requested once the
                        // previous one is done, so the spirit is not re-routed every tick.
                        if (dist > FOLLOW_START_DIST && mob.getNavigation().isDone()) {
                            mob.getNavigation().moveTo(owner, FOLLOW_SPEED);
                        } else if (dist <= FOLLOW_STOP_DIST) {
                            mob.getNavigation().stop();
                        }
                    }
                }

                if (doAmbientParticles) {
                    spawnSpiritParticles(level, mob.getX(), mob.getY(), mob.getZ());
                }

                UUID explicitTarget = EXPLICIT_AGGRO_TARGETS.get(spiritId);
                if (explicitTarget != null) {
                    boolean targetAlive = false;
                    for (ServerLevel lvl : server.getAllLevels()) {
                        Entity t = lvl.getEntity(explicitTarget);
                        if (t instanceof LivingEntity le && le.isAlive()) {
                            targetAlive = true;
                            break;
                        }
                    }
                    if (!targetAlive) EXPLICIT_AGGRO_TARGETS.remove(spiritId);
                }
            }
        }
        // Expired ids are unregistered only after both loops, for the same reason:
        // SPIRIT_OWNER.keySet() is being iterated while they are found.
        expired.forEach(id -> unregisterSpirit(id, server));
    }

    // ── Revenge targeting & helpers ───────────────────────────────────────────

    /** Orders every spirit of {@code player} within SPIRIT_RADIUS to attack {@code target}. */
    public static void aggroSpiritsOnto(ServerPlayer player, LivingEntity target) {
        if (target == null || target.isRemoved()) return;
        if (isSpirit(target.getUUID()) && !isOwnedBy(target.getUUID(), player.getUUID())) {
            // Spirits of other players remain valid targets
        }
        ServerLevel level = player.level();
        // Only spirits in the player's current level within SPIRIT_RADIUS are ordered. Spirits
        // elsewhere keep their current targets.
        List<Mob> spirits = getOwnSpirits(player, level, SPIRIT_RADIUS);
        if (spirits.isEmpty()) return;
        for (Mob spirit : spirits) {
            spirit.setTarget(target);
            EXPLICIT_AGGRO_TARGETS.put(spirit.getUUID(), target.getUUID());
        }
    }

    /**
     * Reclaims one of the player's own spirits when they sneak with an empty main hand.
     * Returns true if the spirit was reclaimed.
     */
    public static boolean tryReclaimSpirit(ServerPlayer player, Entity target) {
        if (!player.isShiftKeyDown()) return false;
        if (!player.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) return false;
        if (!(target instanceof Mob mob)) return false;
        if (!isOwnedBy(mob.getUUID(), player.getUUID())) return false;

        ServerLevel level = player.level();
        unregisterSpirit(mob.getUUID(), level.getServer());
        // The kill is queued on the server's task queue instead of running inside this call. The
        // spirit is already unregistered, so neither tick handler touches it in the meantime.
        level.getServer().execute(() -> mob.kill(level));
        level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_DEATH,
                SoundSource.PLAYERS, 1.0f, 2.0f);
        player.sendSystemMessage(Component.literal("§5Spirit reclaimed."));
        return true;
    }

    // ── Visual helpers ────────────────────────────────────────────────────────

    private static void spawnSummonParticles(ServerLevel level, BlockPos pos) {
        spawnSpiritParticles(level, pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * Spawns a burst of black, violet and purple dust plus witch particles at a position.
     * Called each ambient tick for every living spirit.
     */
    private static void spawnSpiritParticles(ServerLevel level, double x, double y, double z) {
        // The burst is centred one block above the given position.
        double py = y + 1;
        // Each burst sends 12 + 15 + 20 + 10 = 57 particles, spread 0.45 horizontally and 0.89
        // vertically around the centre.
        level.sendParticles(new DustParticleOptions(DUST_BLACK,  1.0f), x, py, z, 12, 0.45, 0.89, 0.45, 1.0);
        level.sendParticles(new DustParticleOptions(DUST_VIOLET,   1.0f), x, py, z, 15, 0.45, 0.89, 0.45, 1.0);
        level.sendParticles(new DustParticleOptions(DUST_PURPLE,   1.0f), x, py, z, 20, 0.45, 0.89, 0.45, 1.0);
        level.sendParticles(ParticleTypes.WITCH,                        x, py, z, 10, 0.45, 0.89, 0.45, 1.0);
    }

    // ── Shared helpers ────────────────────────────────────────────────────────

    /**
     * Returns all spirits owned by {@code player} in {@code level} within {@code radius} blocks.
     */
    public static List<Mob> getOwnSpirits(ServerPlayer player, ServerLevel level, double radius) {
        Set<UUID> mySpirits = OWNER_SPIRITS.getOrDefault(player.getUUID(), Set.of());
        if (mySpirits.isEmpty()) return List.of();

        // The box grows from the player's bounding box by radius on every side.
        AABB box = player.getBoundingBox().inflate(radius);
        return level.getEntitiesOfClass(Mob.class, box,
                e -> !e.isRemoved() && mySpirits.contains(e.getUUID()));
    }

}
