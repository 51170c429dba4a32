/*
 * Drives the Ender Dragon boss fight tick by tick on a test server and checks what the boss logic
 * sends, spawns and damages. Each test instance gets two players in the End, 40 blocks apart on x,
 * each with 1024 health, and a dragon at (20, 80, 0) between them. tickTo advances the server and
 * refills living players, so they outlast the attacks. Phase one is observed from the start. One
 * lethal hit enters phase two, and a second kills. Assertions read the level's recorded particles
 * and sounds, the entity list, and the packets logged on each player's connection.
 */
package com.example.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.example.sound.ModSoundEvents;
import com.example.spells.ModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The Ender Dragon boss fight, phase one and phase two. */
class EnderDragonBossTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel end = server.getLevel(Level.END);
    /**
     * The 40-block gap lets the 4-block checks on strike points tell which player each point was
     * aimed at.
     */
    private final ServerPlayer alice = tough(server.getPlayerList().addPlayer(end, "Alice"), 0, 0);
    private final ServerPlayer bob = tough(server.getPlayerList().addPlayer(end, "Bob"), 40, 0);
    private final EnderDragon dragon = spawn(EntityTypes.ENDER_DRAGON.create(end, EntitySpawnReason.TRIGGERED), new Vec3(20, 80, 0));

    /**
     * Raises max health before setting health, because setHealth clamps to the current maximum. Y
     * is fixed at 64 here.
     */
    private <T extends LivingEntity> T tough(T entity, double x, double z) {
        entity.setPos(x, 64, z);
        entity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1024);
        entity.setHealth(1024);
        return entity;
    }

    private <T extends LivingEntity> T spawn(T entity, Vec3 at) {
        entity.setPos(at.x, at.y, at.z);
        end.addFreshEntity(entity);
        return entity;
    }

    private Zombie bystander(Vec3 at) {
        // tough puts the zombie at y 64 first, then spawn moves it to the exact point given.
        return spawn(tough(EntityTypes.ZOMBIE.create(end, EntitySpawnReason.TRIGGERED), at.x, at.z), at);
    }

    /** Ticks the server on; the players are healed each tick so the storms don't kill them. */
    private void tickTo(int tick) {
        // Ticks until the counter reaches the target, so a target already passed does nothing.
        // Dead players are skipped, so a player killed on purpose stays dead.
        while (server.getTickCount() < tick) {
            server.tick();
            for (ServerPlayer p : List.of(alice, bob)) if (p.isAlive()) p.setHealth(1024);
        }
    }

    private static <T> List<T> of(List<?> things, Class<T> type) {
        return things.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private <T> List<T> all(Class<T> type) {
        return of(end.getAllEntities(), type);
    }

    /** The ten telegraphed points, read from the sparks the telegraph sends. */
    private List<Vec3> telegraphed() {
        // Telegraph sparks are picked out by type and a count of 25. Y is set to 64, the ground
        // height used for players and bystanders, so points compare with their positions.
        return end.sentParticles().stream().filter(s -> s.options() == ParticleTypes.ELECTRIC_SPARK && s.count() == 25)
                .map(s -> new Vec3(s.x(), 64, s.z())).toList();
    }

    private static long inReach(Entity e, List<Vec3> points, double r) {
        // Counts points within r on both x and z, a square rather than a circle. Overlapping
        // points each count, so damage scales with the count.
        return points.stream().filter(p -> Math.abs(p.x - e.getX()) <= r && Math.abs(p.z - e.getZ()) <= r).count();
    }

    private static double horizontal(Vec3 a, Vec3 b) {
        // Distance in the x-z plane, ignoring height, since the dragon flies at y 80.
        return Math.hypot(a.x - b.x, a.z - b.z);
    }

    private void lethalHit() {
        // 10,000 magic damage is far above the dragon's health. The tests expect the first such
        // hit to start phase two and the second to kill.
        dragon.hurtServer(end, end.damageSources().magic(), 10_000);
    }

    @Test
    void phaseOneTelegraphsStrikesAndSummonsPhantoms() {
        tickTo(533);
        List<Vec3> points = telegraphed();
        assertEquals(10, points.size());
        // Points alternate between the players: even indices land within 4 blocks of the first
        // player and odd ones near the second.
        for (int i = 0; i < 10; i++) assertTrue(horizontal(points.get(i), (i % 2 == 0 ? alice : bob).position()) <= 4.0);
        assertTrue(end.playedSounds().stream().anyMatch(s -> s.sound() == SoundEvents.TRIDENT_THUNDER.value()));
        // A bystander on the first point and a second dragon on the next show who the strike
        // harms.
        Zombie victim = bystander(points.get(0));
        EnderDragon other = spawn(EntityTypes.ENDER_DRAGON.create(end, EntitySpawnReason.TRIGGERED), points.get(1));

        tickTo(592);
        // Nothing lands at tick 592; the strike resolves on tick 593.
        assertEquals(1024, victim.getHealth());
        tickTo(593);
        // The damage is 24 per point within 2.5 blocks. One point in reach leaves 1000 health, and
        // two leave 976.
        assertEquals(1024 - 24 * inReach(victim, points, 2.5), victim.getHealth());
        assertEquals(other.getMaxHealth(), other.getHealth());
        // Removed so only the boss remains for the rest of the test.
        other.discard();
        // The whole volley plays a single thunder sound, not one per point.
        assertEquals(1, end.playedSounds().stream().filter(s -> s.sound() == SoundEvents.LIGHTNING_BOLT_THUNDER).count());
        // The bolt is drawn down to every point, and no bolt entity falls in phase one.
        for (Vec3 p : points) assertTrue(end.sentParticles().stream().anyMatch(s -> s.options() == ModParticleTypes.LIGHTNING_BOLT
                && p.distanceToSqr(new Vec3(s.x(), s.y(), s.z())) < 1e-9));
        assertTrue(all(LightningBolt.class).isEmpty());

        tickTo(599);
        assertTrue(all(Phantom.class).isEmpty());
        tickTo(600);
        List<Phantom> first = all(Phantom.class);
        // Phantoms first appear exactly at tick 600, one or two of them.
        assertTrue(first.size() == 1 || first.size() == 2);
        for (Phantom phantom : first) {
            double distance = horizontal(phantom.position(), dragon.position());
            // Each phantom spawns 8 to 14 blocks from the dragon horizontally and targets one of
            // the players.
            assertTrue(distance >= 8 && distance <= 14);
            assertTrue(phantom.getTarget() == alice || phantom.getTarget() == bob);
        }
        tickTo(1200);
        int more = all(Phantom.class).size() - first.size();
        // By tick 1200, one or two more phantoms have arrived.
        assertTrue(more == 1 || more == 2);
    }

    @Test
    void firstLethalHitStartsPhaseTwoWithMusicAndTheNextKills() {
        lethalHit();
        assertTrue(dragon.isAlive());
        // The lethal hit leaves the dragon alive at full health, which is how phase two begins.
        assertEquals(dragon.getMaxHealth(), dragon.getHealth());
        tickTo(1);
        for (ServerPlayer p : List.of(alice, bob)) {
            // The first system message to each player starts with the prefix shown.
            assertTrue(p.systemMessages().get(0).message().getString().startsWith("§5"));
            List<ClientboundSoundPacket> music = of(p.connection.sentPackets(), ClientboundSoundPacket.class);
            // At the start of phase two, each player receives exactly one music packet.
            assertEquals(1, music.size());
            assertEquals(ModSoundEvents.DRAGON_PHASE_TWO_MUSIC, music.get(0).sound().value());
        }
        // Bob dies: the music stops for him alone.
        bob.hurtServer(end, end.damageSources().magic(), 10_000);
        tickTo(2);
        // Only the dead player is sent a stop packet.
        assertEquals(1, of(bob.connection.sentPackets(), ClientboundStopSoundPacket.class).size());
        assertTrue(of(alice.connection.sentPackets(), ClientboundStopSoundPacket.class).isEmpty());
        // The track is restarted once it has played through.
        tickTo(3300);
        assertEquals(1, of(alice.connection.sentPackets(), ClientboundSoundPacket.class).size());
        tickTo(3301);
        // The restart falls between ticks 3300 and 3301, where the music packet count goes from 1
        // to 2.
        assertEquals(2, of(alice.connection.sentPackets(), ClientboundSoundPacket.class).size());

        lethalHit();
        assertFalse(dragon.isAlive());
        // The killing hit sends the surviving player one stop packet naming the track in the music
        // source. That it is her only one shows she got none before.
        assertEquals(List.of(new ClientboundStopSoundPacket(ModSoundEvents.DRAGON_PHASE_TWO_MUSIC.location(),
                SoundSource.MUSIC)), of(alice.connection.sentPackets(), ClientboundStopSoundPacket.class));
    }

    @Test
    void phaseTwoSendsFireballsAndAHordeAtEveryPlayer() {
        lethalHit();
        tickTo(600);
        List<LargeFireball> fireballs = all(LargeFireball.class);
        // At tick 600 in phase two there are two fireballs, one per player.
        assertEquals(2, fireballs.size());
        // The fireball with negative x velocity is the one heading from the dragon's side toward
        // the player at x 0.
        LargeFireball atAlice = fireballs.stream().filter(f -> f.getDeltaMovement().x < 0).findFirst().orElseThrow();
        Vec3 aim = alice.position().subtract(atAlice.position()).normalize().scale(1.5);
        // Its velocity must be the unit vector toward that player scaled to 1.5, within 1e-9
        // squared.
        assertTrue(atAlice.getDeltaMovement().distanceToSqr(aim) < 1e-9);
        // The direct hit harms nobody; the removal hurts everyone near but the dragon and the horde.
        assertFalse(alice.hurtServer(end, new DamageSource(DamageTypes.FIREBALL, atAlice, dragon), 6));
        // hurtServer returning false means the hit was refused, and health stays 1024.
        assertEquals(1024, alice.getHealth());

        tickTo(1200);
        for (ServerPlayer p : List.of(alice, bob)) {
            List<Mob> horde = all(Mob.class).stream().filter(m -> m.getTarget() == p).filter(m -> !(m instanceof Phantom)).toList();
            // By tick 1200, each player has ten non-phantom mobs targeting them.
            assertEquals(10, horde.size());
            for (Mob mob : horde) {
                assertEquals(EnderDragonBossHandler.PURPLE_TEAM_NAME, mob.getTeam().getName());
                double distance = horizontal(mob.position(), p.position());
                // Horde mobs are on the purple team and stand 4 to 9 blocks from their player.
                assertTrue(distance >= 4 && distance <= 9);
                for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.MAINHAND)) {
                    var levels = mob.getItemBySlot(slot).get(DataComponents.ENCHANTMENTS).enchantments();
                    var expected = slot != EquipmentSlot.MAINHAND ? Enchantments.PROTECTION : mob instanceof Zombie ? Enchantments.SHARPNESS : Enchantments.POWER;
                    // Flattening the entries into key and level checks that each slot holds
                    // exactly one enchantment at level 2. Armor slots hold Protection, zombies'
                    // main hands hold Sharpness, and other mobs' main hands hold Power.
                    assertEquals(List.of(Optional.of(expected), 2), levels.entrySet().stream().flatMap(e -> Stream.of(e.getKey().unwrapKey(), e.getValue())).toList());
                    assertEquals(0.0F, mob.getDropChance(slot));
                }
            }
        }
        // A horde zombie is one that belongs to a team. Pointing it at the dragon tests whether
        // that target survives a tick.
        Mob turncoat = all(Zombie.class).stream().filter(z -> z.getTeam() != null).findFirst().orElseThrow();
        turncoat.setTarget(dragon);
        tickTo(1201);
        // The target set on the dragon is cleared within one tick.
        assertNull(turncoat.getTarget());

        Zombie near = bystander(atAlice.position().add(3, 0, 0));
        Zombie far = bystander(atAlice.position().add(8, 0, 0));
        turncoat.setPos(atAlice.getX(), atAlice.getY(), atAlice.getZ() - 2);
        float turncoatHealth = turncoat.getHealth();
        atAlice.discard();
        // A zombie 3 blocks from the removed fireball loses 30 health.
        assertEquals(1024 - 30, near.getHealth());
        assertEquals(1024, far.getHealth());
        // The zombie 8 blocks away, the horde zombie 2 blocks away and the dragon take nothing.
        assertEquals(turncoatHealth, turncoat.getHealth());
        assertEquals(dragon.getMaxHealth(), dragon.getHealth());
    }

    @Test
    void phaseTwoStrikesWithNoGriefBoltsAndHarderHits() {
        lethalHit();
        tickTo(533);
        List<Vec3> points = telegraphed();
        Zombie victim = bystander(points.get(0));
        tickTo(593);
        // Phase two's strike spawns ten lightning bolt entities at tick 593.
        assertEquals(10, all(LightningBolt.class).size());
        tickTo(595);
        // The bolts set no fire and strike nobody themselves: only the handler's 36 per point in reach.
        assertEquals(1024 - 36 * inReach(victim, points, 4.375), victim.getHealth());
        // Every point is still air, so no fire was placed.
        for (Vec3 p : points) assertTrue(end.getBlockState(BlockPos.containing(p)).isAir());
        // By tick 595 the bolts are gone.
        assertTrue(all(LightningBolt.class).isEmpty());
    }
}
