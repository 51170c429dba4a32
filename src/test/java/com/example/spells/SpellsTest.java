/*
 * Drives spell casting end to end on a test server. Each test sets up a player's PlayerData (tier,
 * skill slots, mana) and connects that player, so that ClientPlayNetworking.send arrives as that
 * player's cast. It then checks health, mana, cooldowns, magic experience, attribute modifiers and
 * the packets and messages sent back. The helpers share the one server, level and player built per
 * test instance. PlayerDataManager.get hands back the data object the casts change, so tests
 * assert on it directly, and sends come from the player connected last.
 */
package com.example.spells;

import static org.junit.jupiter.api.Assertions.*;

import com.example.*;
import com.example.mobs.MobGoalHelper;
import com.example.network.*;

import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SpellsTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own server,
     * overworld and player named Caster.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Caster");

    /** At the starting mana, 200 of 200. */
    private PlayerData caster(ServerPlayer p, double x, int tier) {
        p.setPos(x, 64, 0);
        // The returned object is the one later casts change, so assertions on its mana, cooldowns
        // and experience see their effects.
        PlayerData data = PlayerDataManager.get(p);
        data.magicTier = tier;
        // Connecting makes p the sender of the ClientPlayNetworking.send calls that follow, until
        // another player connects.
        ClientPlayNetworking.connect(p);
        return data;
    }

    private <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        // Created as a summoned mob, placed at height 64 and added to the level, so ticks and
        // spells reach it.
        T mob = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        mob.setPos(x, 64, z);
        level.addFreshEntity(mob);
        return mob;
    }

    private void tick(int n) {
        // Each server tick advances game time by one, which is how cooldowns and durations are
        // waited out.
        for (int i = 0; i < n; i++) server.tick();
    }

    private static double modifier(LivingEntity e, String path) {
        // Any path other than speed or damage reads ARMOR, so "armor" goes through the default
        // branch.
        var holder = switch (path) {
            case "speed" -> Attributes.MOVEMENT_SPEED;
            case "damage" -> Attributes.ATTACK_DAMAGE;
            default -> Attributes.ARMOR;
        };
        // The modifier id is adventurermod:shadow_boost_ plus the path; an entity without it reads
        // 0.
        AttributeModifier m = e.getAttribute(holder)
                .getModifier(Identifier.fromNamespaceAndPath("adventurermod", "shadow_boost_" + path));
        return m == null ? 0 : m.amount();
    }

    @Test
    void pipeline() {
        PlayerData data = caster(player, 0, 4);
        data.skillTier2 = Skill.SHATTERING_STOMP;
        Mob zombie = spawn(EntityTypes.ZOMBIE, 0, 4);

        ClientPlayNetworking.send(new FirstSpellPacket());
        // 20 − 14: the stomp hits the zombie 4 blocks away for 14. It also costs 25 mana (200 →
        // 175), sets a 600-tick cooldown and grants 18 magic experience, reported to the client as
        // an XpGainPacket.
        assertEquals(6, zombie.getHealth());
        assertEquals(175, data.mana);
        assertEquals(level.getGameTime() + 600, data.cooldowns.get("shattering_stomp"));
        assertEquals(18, data.magicExp);
        assertTrue(player.connection.sentPackets().contains(new ClientboundCustomPayloadPacket(new XpGainPacket("Magic", 18))));

        // A recast during the cooldown leaves the zombie at 6.
        ClientPlayNetworking.send(new FirstSpellPacket());
        assertEquals(6, zombie.getHealth());
        tick(600);
        // After the 600 ticks, 24 mana is one short of the 25 the stomp took, and the cast leaves
        // mana at 24.
        data.mana = 24;
        ClientPlayNetworking.send(new FirstSpellPacket());
        assertEquals(24, data.mana);

        // The magic staff: 20 mana and 14 x 1.2 damage.
        zombie.setHealth(20.0F);
        // With the staff the cost drops from 25 to 25 × 0.8 = 20, and a zombie reset to 20 health
        // ends at 3.2.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MAGIC_STAFF));
        data.mana = 100;
        ClientPlayNetworking.send(new FirstSpellPacket());
        assertEquals(80, data.mana);
        assertEquals(20.0F - 16.8F, zombie.getHealth(), 1e-4);

        // One slot at a time holds the spell: each key casts its own slot.
        PlayerData keys = caster(server.getPlayerList().addPlayer(level, "Keys"), 100, 0);
        // The tier-0 caster at x 100 was connected by caster, so the next sends are its casts,
        // starting from 200 mana.
        keys.skillTier2B = Skill.SHATTERING_STOMP;
        ClientPlayNetworking.send(new FirstSpellPacketB());
        keys.skillTier2B = null;
        keys.skillTier4 = Skill.SHATTERING_STOMP;
        // Cooldowns are keyed by the spell's name, not by slot, so each further slot's cast first
        // needs the stomp's cooldown cleared.
        keys.cooldowns.clear();
        ClientPlayNetworking.send(new SecondSpellPacket());
        keys.skillTier4 = null;
        keys.skillTier4B = Skill.SHATTERING_STOMP;
        keys.cooldowns.clear();
        ClientPlayNetworking.send(new SecondSpellPacketB());
        // 200 − 3 × 25: each of the three keys cast the stomp once.
        assertEquals(125, keys.mana);
    }

    @Test
    void shatteringStomp() {
        PlayerData data = caster(player, 0, 4);
        data.skillTier2 = Skill.SHATTERING_STOMP;
        data.skillTier4 = Skill.NECROMANCER;
        // The second key casts skillTier4, so Necromancer spirits are out before the stomp; mana
        // is then put back to 200.
        ClientPlayNetworking.send(new SecondSpellPacket());
        List<Mob> spirits = NecromancerSpell.getOwnSpirits(player, level, 3);
        data.mana = 200;
        Mob inSight = spawn(EntityTypes.ZOMBIE, 0, 5);
        Mob behindWall = spawn(EntityTypes.ZOMBIE, 5, 0);
        // The stone at (2, 65, 0) lies between the caster at the origin and the zombie at x 5.
        level.setBlock(new BlockPos(2, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        // 9 blocks behind the caster, while the zombie 5 blocks ahead along +z is hit.
        Mob tooFar = spawn(EntityTypes.ZOMBIE, -9, 0);
        var pet = spawn(EntityTypes.WOLF, 0, -3);
        // The caster's own tamed wolf is spared; the stray wolf at 14 health dies to the stomp's
        // 14 damage.
        pet.tame(player);
        var stray = spawn(EntityTypes.WOLF, 3, 3);
        stray.setHealth(14);

        ClientPlayNetworking.send(new FirstSpellPacket());
        assertEquals(6, inSight.getHealth());
        assertTrue(inSight.getLastDamageSource().is(DamageTypes.INDIRECT_MAGIC));
        // Looking along +z: pushed 2 along the look, lifted 1.
        assertEquals(new Vec3(0, 1, 2), inSight.getDeltaMovement());
        // Killed by the stomp: the kill is the caster's.
        assertFalse(stray.isAlive());
        assertSame(player, stray.getLastHurtByMob());
        // Spirits, the walled-off zombie, the far zombie and the pet all keep full health.
        assertEquals(5, spirits.size());
        for (Mob spared : Stream.concat(spirits.stream(), Stream.of(behindWall, tooFar, pet)).toList()) {
            assertEquals(20, spared.getHealth());
        }

        // A mob caster: the spell-attack goal makes this zombie cast at its target, a player 3
        // blocks away.
        Mob caster = spawn(EntityTypes.ZOMBIE, 50, 0);
        Mob ally = spawn(EntityTypes.ZOMBIE, 52, 0);
        ServerPlayer target = server.getPlayerList().addPlayer(level, "Target");
        target.setPos(50, 64, 3);
        // Both zombies join a team named pack plus the caster's entity id.
        var team = level.getScoreboard().addPlayerTeam("pack" + caster.getId());
        level.getScoreboard().addPlayerToTeam(caster.getScoreboardName(), team);
        level.getScoreboard().addPlayerToTeam(ally.getScoreboardName(), team);
        MobGoalHelper.addSpellAttackGoal(caster, 4, 1);
        caster.setTarget(target);
        tick(1);
        // After one tick the target is at 13, 7 below full, while the teammate 2 blocks away keeps
        // 20.
        assertEquals(13, target.getHealth());
        assertEquals(20, ally.getHealth());
    }

    @Test
    void shadowLevelBoost() {
        PlayerData data = caster(player, 0, 11);
        data.skillTier4 = Skill.SHADOW_LEVEL_BOOST;
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MAGIC_STAFF));
        ServerPlayer ally = server.getPlayerList().addPlayer(level, "Ally");
        // The ally stands 2 blocks away at tier 0; away, 4 blocks off, gets no PlayerData setup.
        PlayerData allyData = caster(ally, 2, 0);
        ServerPlayer away = server.getPlayerList().addPlayer(level, "Away");
        away.setPos(4, 64, 0);
        Mob zombie = spawn(EntityTypes.ZOMBIE, 1, 1);

        // caster(ally, ...) connected the ally, so the caster must connect again for the send to
        // be its cast.
        ClientPlayNetworking.connect(player);
        ClientPlayNetworking.send(new SecondSpellPacket());
        // 200 − 160: the staff's 0.8 applied to a plain cost of 200.
        assertEquals(40, data.mana);
        // Tier 11 with the staff: +40% speed, +6 damage, +8 armor, each x1.2; the ally's tier 0 x1.2.
        assertEquals(0.48, modifier(player, "speed"), 1e-9);
        assertEquals(7.2, modifier(player, "damage"), 1e-9);
        assertEquals(9.6, modifier(player, "armor"), 1e-9);
        // The ally's boost follows its own tier 0, giving 2 damage × 1.2; the player 4 blocks away
        // and the zombie get none.
        assertEquals(2.4, modifier(ally, "damage"), 1e-9);
        assertEquals(0, modifier(away, "damage"));
        assertEquals(0, modifier(zombie, "damage"));
        // The action bar counts down from 60 s, that is 1200 ticks.
        assertTrue(player.connection.sentPackets().stream()
                .anyMatch(a -> a instanceof ClientboundSetActionBarTextPacket t && t.text().getString().contains("60s remaining")));

        // The ally recasts 100 ticks later: the caster's countdown starts again, nothing stacks.
        tick(100);
        allyData.skillTier4 = Skill.SHADOW_LEVEL_BOOST;
        ClientPlayNetworking.connect(ally);
        ClientPlayNetworking.send(new SecondSpellPacket());
        // Still one armor modifier on the caster: the ally's cast replaced it rather than adding a
        // second.
        assertEquals(1, player.getAttribute(Attributes.ARMOR).getModifiers().size());
        tick(1199);
        // Now 6.0: tier 11's damage without the 1.2, since the ally casting holds no staff. It
        // still holds 1199 ticks after the recast.
        assertEquals(6.0, modifier(player, "damage"), 1e-9);
        // The 1200th tick after the recast removes the boost, and the caster gets a system message
        // that it has worn off.
        tick(1);
        assertEquals(0, modifier(player, "damage"));
        assertTrue(player.systemMessages().stream().anyMatch(m -> m.message().getString().contains("worn off")));

        // At full mana again Necromancer casts too: 180 x 0.8 with the staff.
        data.mana = data.maxMana;
        data.skillTier4 = Skill.NECROMANCER;
        ClientPlayNetworking.connect(player);
        ClientPlayNetworking.send(new SecondSpellPacket());
        // 200 − 180 × 0.8 = 200 − 144 = 56.
        assertEquals(56, data.mana);
    }
}
