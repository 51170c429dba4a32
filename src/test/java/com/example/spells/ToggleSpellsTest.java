/*
 * Tests the two toggle spells cast from the first key. A cast starts the effect, later casts act
 * on it or end it, and server ticks carry its upkeep, movement and lifetime. Casters come from
 * caster, which fills skillTier2 and pushes mana regeneration out of reach, so mana moves only
 * with the spells. Psychic is driven further by PsychicControlPacket, the client swing and the
 * attack callback. Necromancer is driven by the use-entity callback, sneaking, chunk unloads and
 * disconnects. Results are read from the mobs, the caster's effects, attributes and PlayerData,
 * and the packets and messages sent to the caster.
 */
package com.example.spells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.PlayerData;
import com.example.PlayerDataManager;
import com.example.Skill;
import com.example.network.FirstSpellPacket;
import com.example.network.ModHudTextPayload;
import com.example.network.PsychicControlPacket;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import org.junit.jupiter.api.Test;

/** The toggle spells Psychic and Necromancer, cast from the first spell key. */
class ToggleSpellsTest {
    /**
     * A new instance per test gives each test a fresh server and overworld.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();

    private ServerPlayer caster(ServerLevel in, Skill skill, int tier) {
        ServerPlayer p = server.getPlayerList().addPlayer(in, "Caster" + in.getAllEntities().size());
        p.setPos(0, 64, 0);
        PlayerData data = PlayerDataManager.get(p);
        data.magicTier = tier;
        // 1 << 30 is 1,073,741,824 ticks between regenerations, far beyond any test, so mana
        // changes come only from casts and upkeep.
        data.manaRegenInterval = 1 << 30;
        // FirstSpellPacket casts skillTier2, so this is the slot cast uses.
        data.skillTier2 = skill;
        return p;
    }

    private void cast(ServerPlayer p) {
        // Connecting first makes the following send arrive as p's packet, which matters once a
        // test holds several casters.
        ClientPlayNetworking.connect(p);
        ClientPlayNetworking.send(new FirstSpellPacket());
    }

    /** The attack key at air: the client sends only the arm swing. */
    private static void swing(ServerPlayer p) {
        Minecraft mc = Minecraft.getInstance();
        // The client joins as p; the attack key is pressed and released before a single client
        // tick handles it.
        mc.joinWorld(p);
        mc.options.keyAttack.setDown(true);
        mc.options.keyAttack.setDown(false);
        mc.tick();
    }

    private <T extends Mob> T spawn(EntityType<T> type, double y, double z) {
        T mob = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        // x stays 0; the psychic test passes the caster's eye height as y, which puts mobs on the
        // line straight ahead along +z.
        mob.setPos(0, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    private static List<Mob> spirits(ServerPlayer p) {
        // Looks in p's own level, so a nether caster's spirits are found as well.
        return NecromancerSpell.getOwnSpirits(p, p.level(), 30);
    }

    private static boolean hud(ServerPlayer p, String text) {
        // Searches every packet sent to p so far, so text from an earlier cast still matches.
        return p.connection.sentPackets().stream().anyMatch(x -> x instanceof ClientboundCustomPayloadPacket c
                && c.payload() instanceof ModHudTextPayload h && h.text().contains(text));
    }

    @Test
    void psychic() {
        ServerPlayer player = caster(level, Skill.PSYCHIC, 3);
        PlayerData data = PlayerDataManager.get(player);
        double eye = player.getEyeY();
        // An ender dragon 20 blocks ahead at eye level; the zombie grabbed later at 30 shows
        // distance is not why this cast finds no target.
        Mob dragon = spawn(EntityTypes.ENDER_DRAGON, eye, 20);
        cast(player);
        assertTrue(player.systemMessages().get(0).message().getString().contains("No target in range."));
        // A failed cast leaves the caster without slowness and grants no experience.
        assertNull(player.getEffect(MobEffects.SLOWNESS));
        assertEquals(0, data.magicExp);

        // The toggle ended: after the 20-tick cooldown a cast grabs the zombie 30 blocks ahead.
        dragon.discard();
        // Three zombies at 30, 32 and 34 blocks ahead; the nearest is the one grabbed.
        Mob zombie = spawn(EntityTypes.ZOMBIE, eye, 30);
        Mob near = spawn(EntityTypes.ZOMBIE, eye, 32);
        Mob far = spawn(EntityTypes.ZOMBIE, eye, 34);
        tick(20);
        cast(player);
        // 200 − 60 for the grab, plus 20 magic experience.
        assertEquals(140, data.mana);
        assertEquals(20, data.magicExp);
        assertTrue(zombie.isNoGravity() && zombie.getEffect(MobEffects.GLOWING) != null);
        assertTrue(player.getEffect(MobEffects.SLOWNESS) != null);
        assertEquals(0, player.getAttribute(Attributes.JUMP_STRENGTH).getValue()); // no jumping while holding
        tick(1);
        assertEquals(new Vec3(0, 0, -1.2), zombie.getDeltaMovement()); // toward 8 + 3 = 11 blocks ahead

        // Pulls stop at 3 blocks, pushes at 80: a target 1 block off moves a quarter block.
        for (int i = 0; i < 5; i++) ClientPlayNetworking.send(new PsychicControlPacket(true));
        zombie.setPos(0, eye, 4);
        tick(1);
        assertEquals(-0.25, zombie.getDeltaMovement().z, 1e-9);
        // false lengthens it; forty reach the 80-block cap, so the zombie at 79 moves out at
        // +0.25.
        for (int i = 0; i < 40; i++) ClientPlayNetworking.send(new PsychicControlPacket(false));
        zombie.setPos(0, eye, 79);
        tick(18);
        assertEquals(0.25, zombie.getDeltaMovement().z, 1e-9);
        // 1 + 1 + 18 = 20 ticks after the grab, 3 mana of upkeep has gone: 140 → 137.
        assertEquals(137, data.mana);

        // Held 11 blocks off, nothing in reach: a swing throws it, hits what is within 3 blocks, ends the link.
        zombie.setPos(0, eye, 11);
        // near is 2 blocks past the zombie and far is 4, so only near lies within the 3 blocks the
        // throw reaches.
        near.setPos(0, eye, 13);
        far.setPos(0, eye, 15);
        swing(player);
        // The throw takes 2 health from the held zombie and 2 from near.
        assertEquals(18.0F, zombie.getHealth());
        assertEquals(18.0F, near.getHealth());
        assertEquals(20.0F, far.getHealth());
        // Flung along the look, 3.5 forward and 0.8 up. The hold then ends: gravity and glowing
        // are restored, slowness is lifted and jump strength is back at 0.42.
        assertEquals(new Vec3(0, 0.8, 3.5), zombie.getDeltaMovement());
        assertFalse(zombie.isNoGravity() || zombie.getEffect(MobEffects.GLOWING) != null);
        assertNull(player.getEffect(MobEffects.SLOWNESS));
        assertEquals(0.42, player.getAttribute(Attributes.JUMP_STRENGTH).getValue());

        // Without the mana for the upkeep it ends; cast again, it releases.
        cast(player);
        // No cooldown follows a throw: the cast at once grabs the zombie again.
        assertTrue(zombie.isNoGravity());
        // 2 mana is below the 3 upkeep, so within the next 20 ticks the hold ends.
        data.mana = 2;
        tick(20);
        assertFalse(zombie.isNoGravity());
        data.mana = 100;
        cast(player);
        assertTrue(zombie.isNoGravity());
        // A cast while holding releases the mob in place, with zero velocity and no throw.
        cast(player);
        assertFalse(zombie.isNoGravity());
        assertEquals(Vec3.ZERO, zombie.getDeltaMovement());

        // Punching a mob in reach throws too; the swing sent with it throws nothing more.
        tick(20);
        cast(player);
        // near is punched while the zombie is held, and the callback reports SUCCESS.
        assertEquals(InteractionResult.SUCCESS, AttackEntityCallback.EVENT.invoker()
                .interact(player, level, InteractionHand.MAIN_HAND, near, null));
        swing(player);
        // 18 → 16 is one throw's 2 damage, so the swing after the punch threw nothing.
        assertEquals(16.0F, zombie.getHealth());

        // Leaving while holding it lets it go, and the caster too.
        tick(20);
        cast(player);
        assertTrue(zombie.isNoGravity());
        // Disconnecting while holding clears the zombie's no-gravity and glowing and the caster's
        // slowness.
        player.connection.disconnect(Component.literal("Quit"));
        assertFalse(zombie.isNoGravity() || zombie.getEffect(MobEffects.GLOWING) != null);
        assertNull(player.getEffect(MobEffects.SLOWNESS));
    }

    @Test
    void necromancer() {
        ServerPlayer player = caster(level, Skill.NECROMANCER, 0);
        PlayerData data = PlayerDataManager.get(player);
        // An iron helmet for the spirits to copy; the caster starts on its own team.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        PlayerTeam own = level.getScoreboard().addPlayerTeam("own");
        level.getScoreboard().addPlayerToTeam(player.getScoreboardName(), own);
        cast(player);
        // The cast moves the caster onto the spirits' team; the name is kept to check later that
        // this team is removed.
        String pack = player.getTeam().getName();
        List<Mob> spirits = spirits(player);
        // Tier 0 summons 4 spirits; tier 11 summons 8, as the next test shows.
        assertEquals(4, spirits.size());
        for (Mob s : spirits) {
            assertTrue(s.getType() == EntityTypes.ZOMBIE || s.getType() == EntityTypes.SKELETON);
            assertEquals("Spirit", s.getCustomName().getString());
            assertSame(player.getTeam(), s.getTeam());
            assertTrue(s.getItemBySlot(EquipmentSlot.HEAD).is(Items.IRON_HELMET));
            // Each spirit wears its own copy of the helmet, not the caster's stack, with a drop
            // chance of 0.
            assertNotSame(player.getItemBySlot(EquipmentSlot.HEAD), s.getItemBySlot(EquipmentSlot.HEAD));
            assertEquals(0F, s.getDropChance(EquipmentSlot.HEAD));
        }

        // Spirits drop the owner, a fellow spirit and a villager as targets; idle ones walk back.
        Mob villager = spawn(EntityTypes.VILLAGER, 64, -5);
        // Three targets the spirits must drop: the owner, another spirit and a villager; the owner
        // then moves 20 blocks away.
        spirits.get(0).setTarget(player);
        spirits.get(1).setTarget(spirits.get(2));
        spirits.get(2).setTarget(villager);
        player.setPos(0, 64, 20);
        // One tick clears all three, and every spirit, now idle, paths back to the owner.
        tick(1);
        for (Mob s : spirits) {
            assertNull(s.getTarget());
            assertSame(player, s.getNavigation().getTarget());
        }

        // The secondary action: no hostile mob in sight, then one.
        cast(player);
        // A recast without sneaking while spirits are out is the attack order; with no hostile mob
        // in sight it only shows the HUD text.
        assertTrue(hud(player, "No hostile mobs nearby"));
        // A zombie 5 blocks from the caster; the next cast makes it every spirit's target.
        Mob hostile = spawn(EntityTypes.ZOMBIE, 64, 25);
        cast(player);
        for (Mob s : spirits) assertSame(hostile, s.getTarget());
        // A spirit whose chunk unloads is forgotten; loaded again, it is discarded.
        Mob stray = spirits.get(3);
        // The spirit moves to x 100, then its chunk is unloaded, ticked, loaded and ticked again.
        stray.setPos(100, 64, 0);
        level.unloadChunk(new ChunkPos(stray.blockPosition()));
        tick(1);
        level.loadChunk(new ChunkPos(stray.blockPosition()));
        tick(1);
        assertTrue(stray.isRemoved());

        // Sneaking with an empty hand, using one's own spirit reclaims it; sneaking, a cast dismisses the rest.
        player.setShiftKeyDown(true);
        // While sneaking, using an own spirit with an empty hand reclaims it, and a cast dismisses
        // all of them.
        assertEquals(InteractionResult.SUCCESS, UseEntityCallback.EVENT.invoker()
                .interact(player, level, InteractionHand.MAIN_HAND, spirits.get(0), null));
        tick(1);
        // The reclaimed spirit is gone one tick after the use.
        assertFalse(spirits.get(0).isAlive());
        cast(player);
        assertTrue(spirits.stream().noneMatch(Mob::isAlive));
        assertTrue(hud(player, "Your spirits are dismissed."));
        // The caster is back on their own team, and the spirits' team is gone.
        assertSame(own, player.getTeam());
        assertNull(level.getScoreboard().getPlayerTeam(pack));
        // The 3000-tick cooldown starts at the dismissal, read here with no tick in between.
        assertEquals(level.getGameTime() + 3000, data.cooldowns.get("necromancer"));
        // 20 left: the summon's 180 taken from 200, with regeneration out of reach.
        assertEquals(20, data.mana);
    }

    @Test
    void necromancerPoolsAndLifetime() {
        ServerPlayer strong = caster(level, Skill.NECROMANCER, 11);
        cast(strong);
        // Tier 11 gets 8 spirits.
        assertEquals(8, spirits(strong).size());
        ServerPlayer archer = caster(level, Skill.NECROMANCER, 0);
        // A bow in the main hand makes every spirit a skeleton.
        archer.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
        cast(archer);
        List<Mob> archers = spirits(archer);
        assertTrue(archers.stream().allMatch(s -> s.getType() == EntityTypes.SKELETON));
        // Its caster leaves: the spirits go with the toggle.
        archer.connection.disconnect(Component.literal("Quit"));
        // Disconnecting ends the toggle, and the archer's spirits die with it.
        assertTrue(archers.stream().noneMatch(Mob::isAlive));
        // A caster in the nether draws spirits only from skeleton, wither skeleton and zombified
        // piglin.
        ServerPlayer nether = caster(server.getLevel(Level.NETHER), Skill.NECROMANCER, 0);
        cast(nether);
        Set<EntityType<?>> pool = Set.of(EntityTypes.SKELETON, EntityTypes.WITHER_SKELETON, EntityTypes.ZOMBIFIED_PIGLIN);
        assertTrue(spirits(nether).stream().allMatch(s -> pool.contains(s.getType())));

        // Spirits die after 6000 ticks; the toggle ends with them and its cooldown starts then.
        tick(5999);
        // 6000-tick lifetime: after 5999 ticks the tier-11 caster still has all 8.
        assertEquals(8, spirits(strong).size());
        tick(1);
        assertTrue(spirits(strong).isEmpty());
        tick(1);
        // One tick after the spirits vanish, the cooldown reads 3000 ticks past the current game
        // time.
        assertEquals(level.getGameTime() + 3000, PlayerDataManager.get(strong).cooldowns.get("necromancer"));
    }
}
