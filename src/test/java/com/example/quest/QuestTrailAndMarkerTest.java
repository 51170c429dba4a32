package com.example.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.example.PlayerDataManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Issue 8: the held quest book's particle trail and the quest giver markers. */
class QuestTrailAndMarkerTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = join();
    private final ServerPlayer other = join();

    /** Joins at a block centre, so the hint towards a block centre on the same z runs straight along x. */
    private ServerPlayer join() {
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
        PlayerDataManager.get(taker).questProgress.randomQuests.put(giver, quest);
        return quest;
    }

    private static List<ClientboundLevelParticlesPacket> particles(ServerPlayer player) {
        return player.connection.sentPackets().stream().filter(p -> p instanceof ClientboundLevelParticlesPacket)
                .map(p -> (ClientboundLevelParticlesPacket) p).toList();
    }

    /** Ticks to the next trail pulse and returns the particles the player got. */
    private static List<ClientboundLevelParticlesPacket> pulse(MinecraftServer server, ServerPlayer player) {
        player.connection.sentPackets().clear();
        do server.tick(); while (server.getTickCount() % 5 != 0);
        return particles(player);
    }

    private static Vec3 at(ClientboundLevelParticlesPacket p) {
        return new Vec3(p.x(), p.y(), p.z());
    }

    @Test
    void heldQuestBookDrawsATrailToTheGiverOrAHintTowardsWhereItWasSeen() {
        Villager giver = villager(10);
        ActiveQuest quest = randomQuest(player, giver.getUUID());
        player.setItemInHand(InteractionHand.MAIN_HAND, QuestBookFactory.create(quest));

        List<ClientboundLevelParticlesPacket> trail = pulse(server, player);
        assertEquals(8, trail.size());
        assertSame(ParticleTypes.ENCHANT, trail.get(0).particle());
        Vec3 eyes = player.getEyePosition(), mid = giver.position().add(0, giver.getBbHeight() * 0.5, 0);
        for (int i = 0; i < 8; i++) assertEquals(eyes.lerp(mid, (i + 1) / 9.0), at(trail.get(i)));
        assertEquals(List.of(), particles(other));
        assertEquals(giver.blockPosition(), quest.lastKnownGiverPos);

        // Too far: three hint dots at eye height towards it; unloaded: the same towards where it was.
        giver.setPos(100, 64, 0);
        for (int round = 0; round < 2; round++) {
            List<ClientboundLevelParticlesPacket> hint = pulse(server, player);
            assertEquals(3, hint.size());
            for (int i = 0; i < 3; i++) assertEquals(eyes.add(0.75 * (i + 1), 0, 0), at(hint.get(i)));
            giver.discard();
        }
        assertEquals(new BlockPos(100, 64, 0), quest.lastKnownGiverPos);

        // A giver never seen gives nothing.
        player.setItemInHand(InteractionHand.MAIN_HAND, QuestBookFactory.create(randomQuest(player, UUID.randomUUID())));
        assertEquals(List.of(), pulse(server, player));
    }

    @Test
    void mainHandQuestBookWins() {
        Villager east = villager(10), west = villager(-10);
        player.setItemInHand(InteractionHand.OFF_HAND, QuestBookFactory.create(randomQuest(player, west.getUUID())));
        player.setItemInHand(InteractionHand.MAIN_HAND, QuestBookFactory.create(randomQuest(player, east.getUUID())));
        List<ClientboundLevelParticlesPacket> trail = pulse(server, player);
        assertEquals(8, trail.size());
        assertTrue(trail.stream().allMatch(p -> p.x() > 0));
    }

    private static Display.ItemDisplay marker(Villager villager) {
        assertEquals(1, villager.getPassengers().size());
        return (Display.ItemDisplay) villager.getPassengers().get(0);
    }

    private static List<Packet<?>> take(ServerPlayer player) {
        List<Packet<?>> sent = List.copyOf(player.connection.sentPackets());
        player.connection.sentPackets().clear();
        return sent;
    }

    @Test
    void markersRideGiversAndShowOnlyToPlayersWhoNeedThem() {
        Villager story = villager(0), random = villager(5), purple = villager(9);
        VillageQuestGiverState.get(level).putGiver(story.getUUID(), new BlockPos(0, 64, 0));
        PlayerDataManager.get(other).questProgress.storyCompleted = true;
        take(player);
        take(other);

        QuestGiverMarkerManager.spawnMarker(story, QuestType.STORY);
        Display.ItemDisplay marker = marker(story);
        assertTrue(marker.getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.GREEN)));
        assertSame(story, marker.getVehicle());
        assertEquals(marker.getUUID(), MarkerLinkState.get(level).snapshot().get(story.getUUID()));
        assertEquals(List.of(), take(player));
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker.getId())), take(other));
        QuestGiverMarkerManager.spawnMarker(story, QuestType.STORY);
        assertSame(marker, marker(story));

        // A registered random giver's marker shows to everyone.
        RandomQuestGiverTracker.register(level, random.getUUID());
        QuestGiverMarkerManager.spawnMarker(random, QuestType.RANDOM);
        QuestGiverMarkerManager.spawnMarker(purple, QuestType.PURPLE);
        assertTrue(marker(random).getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.YELLOW)));
        assertTrue(marker(purple).getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.PURPLE)));
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker(purple).getId())), take(other));

        // Tracking: hidden from who doesn't need it; a sighting is recorded for who does.
        take(player);
        marker.startSeenByPlayer(other);
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker.getId())), take(other));
        marker.startSeenByPlayer(player);
        assertEquals(List.of(), take(player));
        assertEquals(story.getUUID(), PlayerDataManager.get(player).questProgress.lastSeenStoryGiverUuid);

        // Once the other player needs the quest, refreshing sends the marker back.
        randomQuest(other, story.getUUID());
        QuestGiverMarkerManager.refreshVisibility(other, story.getUUID());
        List<Packet<?>> back = take(other);
        assertEquals(List.of(ClientboundAddEntityPacket.class, ClientboundSetEntityDataPacket.class,
                ClientboundSetPassengersPacket.class), back.stream().map(Object::getClass).toList());
        assertEquals(new ClientboundSetPassengersPacket(story.getId(), List.of(marker.getId())), back.get(2));

        // The links are saved with the level and come back when it loads.
        DimensionDataStorage reloaded = new DimensionDataStorage(level.getDataStorage().save());
        assertEquals(marker.getUUID(), reloaded.computeIfAbsent(MarkerLinkState.TYPE).snapshot().get(story.getUUID()));

        QuestGiverMarkerManager.removeMarker(level, story.getUUID());
        assertTrue(marker.isRemoved());
        assertFalse(MarkerLinkState.get(level).snapshot().containsKey(story.getUUID()));
    }

    @Test
    void persistedLinkHidesAMarkerFromATrackingPlayerAfterARestart() {
        Villager giver = villager(0);
        Display.ItemDisplay marker = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
        MarkerLinkState.get(level).put(giver.getUUID(), marker.getUUID());
        marker.startSeenByPlayer(player);
        assertEquals(List.of(new ClientboundRemoveEntitiesPacket(marker.getId())), take(player));
    }

    @Test
    void reconcileRebindsARidingDisplayOrSpawnsAStoryMarker() {
        Villager rebound = villager(0), bare = villager(5), notAGiver = villager(9);
        for (Villager v : List.of(rebound, bare)) VillageQuestGiverState.get(level).putGiver(v.getUUID(), BlockPos.ZERO);
        Display.ItemDisplay lost = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
        level.addFreshEntity(lost);
        lost.startRiding(rebound, true, false);

        for (Villager v : List.of(rebound, bare, notAGiver)) QuestGiverMarkerManager.reconcileGiverMarker(level, v);
        assertSame(lost, marker(rebound));
        assertEquals(lost.getUUID(), MarkerLinkState.get(level).snapshot().get(rebound.getUUID()));
        assertTrue(marker(bare).getItemStack().is(Items.DYED_BUNDLE.pick(DyeColor.GREEN)));
        assertNotNull(MarkerLinkState.get(level).snapshot().get(bare.getUUID()));
        assertEquals(List.of(), notAGiver.getPassengers());

        // A removed marker's link is forgotten, so the giver can get a fresh one.
        QuestGiverMarkerManager.removeMarker(level, bare.getUUID());
        QuestGiverMarkerManager.spawnMarker(bare, QuestType.STORY);
        assertTrue(MarkerLinkState.get(level).snapshot().containsKey(bare.getUUID()));
    }
}
