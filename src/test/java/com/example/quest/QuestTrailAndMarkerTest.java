/*
 * Tests the quest-book trail, which sends enchant particles toward a quest giver, and the markers
 * that ride quest givers and are shown or hidden per player. Two players join at a block centre,
 * and villagers spawn on z 0.5 so that paths run along x. pulse ticks to the next multiple of five
 * and collects one viewer's particle packets. take drains a player's packet log, so each assertion
 * sees only what the last step sent. The marker tests also follow the giver-to-marker link in
 * MarkerLinkState across a data save and reload, and across a chunk unload and load.
 */
package com.example.quest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.IntStream;

import com.example.PlayerDataManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/**
 * One server per test instance. The second player gives each check someone who should see nothing.
 */
class QuestTrailAndMarkerTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = join();
    private final ServerPlayer other = join();

    /** Joins at a block centre, so the hint towards a block centre on the same z runs straight along x. */
    private ServerPlayer join() {
        // A random UUID in the name keeps the two players distinct.
        ServerPlayer joined = server.getPlayerList().addPlayer(level, "P" + UUID.randomUUID());
        joined.setPos(0.5, 64, 0.5);
        return joined;
    }

    private Villager villager(double x) {
        Villager villager = EntityTypes.VILLAGER.create(level, EntitySpawnReason.MOB_SUMMONED);
        villager.setPos(x, 64, 0.5);
        level.addFreshEntity(villager);
        return villager;
    }

    private ActiveQuest randomQuest(ServerPlayer taker, UUID giver) {
        ActiveQuest quest = new ActiveQuest(giver);
        // The quest is stored in the taker's random quests under the giver's UUID, which is how
        // the tests give a player a quest from that giver.
        PlayerDataManager.get(taker).questProgress.randomQuests.put(giver, quest);
        return quest;
    }

    private List<Vec3> pulse(ServerPlayer viewer) {
        // Cleared first so only this pulse's packets are read.
        viewer.connection.sentPackets().clear();
        // The do-while ticks at least once, so starting on a multiple of five still advances to
        // the next one.
        do server.tick(); while (server.getTickCount() % 5 != 0);
        // peek asserts that every particle packet is ENCHANT, so any other particle fails the
        // test.
        return viewer.connection.sentPackets().stream().filter(p -> p instanceof ClientboundLevelParticlesPacket)
                .map(p -> (ClientboundLevelParticlesPacket) p)
                .peek(p -> assertSame(ParticleTypes.ENCHANT, p.particle())).map(p -> new Vec3(p.x(), p.y(), p.z())).toList();
    }

    @Test
    void heldQuestBookDrawsATrailToTheGiverOrAHintTowardsWhereItWasSeen() {
        Villager giver = villager(10);
        ActiveQuest quest = randomQuest(player, giver.getUUID());
        player.setItemInHand(InteractionHand.MAIN_HAND, QuestBookFactory.create(quest));

        Vec3 eyes = player.getEyePosition(), mid = giver.position().add(0, giver.getBbHeight() * 0.5, 0);
        // Eight points sit at ninths of the line from the eyes to the giver's mid-height, with
        // both ends excluded.
        assertEquals(IntStream.rangeClosed(1, 8).mapToObj(i -> eyes.lerp(mid, i / 9.0)).toList(), pulse(player));
        // The second player holds no book and gets no particles.
        assertEquals(List.of(), pulse(other));

        // Too far: three hint dots at eye height towards it; unloaded: the same towards where it was.
        giver.setPos(100, 64, 0);
        for (int round = 0; round < 2; round++) {
            // Both rounds expect dots 0.75, 1.5 and 2.25 blocks out. Block (100, 64, 0) has its
            // centre at z 0.5, the same z as the player, so the dots step along x only.
            assertEquals(List.of(eyes.add(0.75, 0, 0), eyes.add(1.5, 0, 0), eyes.add(2.25, 0, 0)), pulse(player));
            giver.discard();
        }
        // The last sighting is stored as a block position.
        assertEquals(new BlockPos(100, 64, 0), quest.lastKnownGiverPos);

        // A giver never seen gives nothing, and the main hand's quest wins over the other hand's.
        player.setItemInHand(InteractionHand.MAIN_HAND, QuestBookFactory.create(randomQuest(player, UUID.randomUUID())));
        player.setItemInHand(InteractionHand.OFF_HAND, QuestBookFactory.create(randomQuest(player, villager(-10).getUUID())));
        // The off-hand giver at x -10 is loaded, yet nothing is drawn.
        assertEquals(List.of(), pulse(player));
    }

    private static Display.ItemDisplay marker(Villager villager) {
        // Fails unless exactly one passenger rides.
        assertEquals(1, villager.getPassengers().size());
        return (Display.ItemDisplay) villager.getPassengers().get(0);
    }

    private static List<Packet<?>> take(ServerPlayer player) {
        // Copied before clearing, because clearing empties the connection's log in place.
        List<Packet<?>> sent = List.copyOf(player.connection.sentPackets());
        player.connection.sentPackets().clear();
        return sent;
    }

    @Test
    void markersRideGiversAndShowOnlyToPlayersWhoNeedThem() {
        Villager story = villager(0);
        VillageQuestGiverState.get(level).putGiver(story.getUUID(), new BlockPos(0, 64, 0));
        // The second player has the story flag set, so the story marker should be hidden from
        // them.
        PlayerDataManager.get(other).questProgress.storyCompleted = true;
        take(player);
        // Drains packets already logged, such as those from joining.
        take(other);

        QuestGiverMarkerManager.spawnMarker(story, QuestType.STORY);
        Display.ItemDisplay marker = marker(story);
        // Story markers are green bundles.
        assertTrue(marker.getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.GREEN)));
        // The link maps the giver's UUID to the marker's UUID.
        assertEquals(marker.getUUID(), MarkerLinkState.get(level).snapshot().get(story.getUUID()));
        assertEquals(List.of(), take(player));
        // The first player is sent nothing, while the second is sent a removal for the marker.
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker.getId())), take(other));
        QuestGiverMarkerManager.spawnMarker(story, QuestType.STORY);
        // Spawning again for the same giver reuses the existing marker.
        assertSame(marker, marker(story));

        marker.startSeenByPlayer(other);
        // Each new tracking start sends the second player another removal.
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker.getId())), take(other));
        marker.startSeenByPlayer(player);
        assertEquals(List.of(), take(player));

        randomQuest(other, story.getUUID());
        QuestGiverMarkerManager.refreshVisibility(other, story.getUUID());
        // Once the second player has a random quest from this giver, refreshing sends the add,
        // entity data and passengers packets, in that order.
        assertEquals(List.of(ClientboundAddEntityPacket.class, ClientboundSetEntityDataPacket.class,
                ClientboundSetPassengersPacket.class), take(other).stream().map(Object::getClass).toList());

        DimensionDataStorage reloaded = new DimensionDataStorage(level.getDataStorage().save());
        // The link survives saving the data storage and building a new one from the saved data.
        assertEquals(marker.getUUID(), reloaded.computeIfAbsent(MarkerLinkState.TYPE).snapshot().get(story.getUUID()));

        story.hurtServer(level, level.damageSources().magic(), 100);
        assertTrue(marker.isRemoved());
        // Killing the giver removes its marker and its link.
        assertFalse(MarkerLinkState.get(level).snapshot().containsKey(story.getUUID()));

        Villager random = villager(5), purple = villager(9);
        QuestGiverMarkerManager.spawnMarker(random, QuestType.RANDOM);
        QuestGiverMarkerManager.spawnMarker(purple, QuestType.PURPLE);
        assertTrue(marker(random).getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.YELLOW)));
        // Random givers get yellow bundles and purple givers get purple ones.
        assertTrue(marker(purple).getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.PURPLE)));
    }

    @Test
    void persistedLinkHidesAMarkerFromATrackingPlayerAfterARestart() {
        Display.ItemDisplay marker = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
        MarkerLinkState.get(level).put(UUID.randomUUID(), marker.getUUID());
        marker.startSeenByPlayer(player);
        // A display linked only through the persisted state, not spawned by the manager, is still
        // hidden from a tracking player.
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker.getId())), take(player));
    }

    @Test
    void reconcileRebindsARidingDisplayOrSpawnsAStoryMarker() {
        Villager rebound = villager(0), bare = villager(5), notAGiver = villager(9);
        for (Villager v : List.of(rebound, bare)) VillageQuestGiverState.get(level).putGiver(v.getUUID(), BlockPos.ZERO);
        Display.ItemDisplay lost = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
        level.addFreshEntity(lost);
        // The first villager already carries a display, the second has none, and the third is not
        // registered as a giver.
        lost.startRiding(rebound, true, false);

        for (Villager v : List.of(rebound, bare, notAGiver)) QuestGiverMarkerManager.reconcileGiverMarker(level, v);
        // The existing rider is kept and linked, not replaced.
        assertSame(lost, marker(rebound));
        assertEquals(lost.getUUID(), MarkerLinkState.get(level).snapshot().get(rebound.getUUID()));
        // A registered giver without a rider gets a new green story marker.
        assertTrue(marker(bare).getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.GREEN)));
        // The unregistered villager gets no marker.
        assertEquals(List.of(), notAGiver.getPassengers());

        // Drops the second giver's link, which the chunk reload below must bring back.
        QuestGiverMarkerManager.removeMarker(level, bare.getUUID());
        // Loading again relinks it.
        level.unloadChunk(new ChunkPos(BlockPos.ZERO));
        level.loadChunk(new ChunkPos(BlockPos.ZERO));
        assertTrue(MarkerLinkState.get(level).snapshot().containsKey(bare.getUUID()));
    }
}
