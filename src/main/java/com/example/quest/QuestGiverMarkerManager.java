package com.example.quest;

import com.example.PlayerDataManager;
import com.mojang.math.Transformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Spawns a dyed-bundle {@link Display.ItemDisplay} riding above quest giver
 * villagers: green for story givers, yellow for random givers, purple for
 * purple quests.
 *
 * <p>Marker UUIDs are persisted in the world's {@link MarkerLinkState}
 * so marker-onto-villager mapping survives server restarts.
 *
 * <p>Server-side only.
 */
public final class QuestGiverMarkerManager {

    // Icon stacks are created lazily on first use.
    private static ItemStack storyIconTemplate;
    private static ItemStack randomIconTemplate;
    private static ItemStack purpleIconTemplate;

    /**
     * Icon templates are shared; spawnMarker hands each display its own copy so no display holds
     * the template itself.
     */
    private static ItemStack storyIcon() {
        if (storyIconTemplate == null) {
            storyIconTemplate = new ItemStack(
                Items.DYED_BUNDLE.pick(DyeColor.GREEN)
            );
        }
        return storyIconTemplate;
    }

    private static ItemStack randomIcon() {
        if (randomIconTemplate == null) {
            randomIconTemplate = new ItemStack(
                Items.DYED_BUNDLE.pick(DyeColor.YELLOW)
            );
        }
        return randomIconTemplate;
    }

    private static ItemStack purpleIcon() {
        if (purpleIconTemplate == null) {
            purpleIconTemplate = new ItemStack(
                Items.DYED_BUNDLE.pick(DyeColor.PURPLE)
            );
        }
        return purpleIconTemplate;
    }

    /**
     * Moves the icon 0.85 up from the riding position and draws it at half size with no rotation.
     * The CENTER billboard turns it toward the viewer.
     */
    private static final Transformation MARKER_TRANSFORM = new Transformation(
        new Vector3f(0f, 0.85f, 0f),
        new Quaternionf(),
        new Vector3f(0.5f, 0.5f, 0.5f),
        new Quaternionf()
    );

    /**
     * The two maps are inverses of each other, and every put and remove below updates both. They
     * are static and shared by all levels.
     */
    private static final Map<UUID, UUID> markerToVillager = new HashMap<>();   // marker UUID -> villager UUID
    private static final Map<UUID, UUID> villagerToMarker = new HashMap<>();   // villager UUID -> marker UUID (cache of MarkerLinkState)
    /** Levels whose MarkerLinkState has been merged into the static maps; a closed level is let go. */
    private static final Set<ServerLevel> loadedLevels =
        Collections.newSetFromMap(new WeakHashMap<>());

    private QuestGiverMarkerManager() {}

    private static void ensureLoaded(ServerLevel level) {
        // Set.add returns false for a level already merged, so persisted links are read once per
        // level instance; levels compare by identity, so a new level object loads again.
        if (!loadedLevels.add(level)) return;
        MarkerLinkState state = MarkerLinkState.get(level);
        for (Map.Entry<UUID, UUID> e : state.snapshot().entrySet()) {
            // putIfAbsent lets links already held in memory win over persisted ones on a conflict.
            villagerToMarker.putIfAbsent(e.getKey(), e.getValue());
            markerToVillager.putIfAbsent(e.getValue(), e.getKey());
        }
    }

    /**
     * Registers the {@link EntityTrackingEvents#START_TRACKING}
     * listener that hides a giver's marker from players that don't
     * need its villager, and records story-giver sightings for the rest.
     * Markers themselves are created in
     * {@link #spawnMarker(Villager, QuestType)}.
     */
    public static void register() {
        // Fires as a player begins tracking an entity; the removal packet hides the marker only on
        // that client while the server keeps tracking it.
        EntityTrackingEvents.START_TRACKING.register((entity, player) -> {
            // The level's persisted links are merged first, so a marker is hidden after a restart too.
            ensureLoaded(player.level());
            UUID villagerUuid = markerToVillager.get(entity.getUUID());
            if (villagerUuid == null) return;          // not one of ours
            if (!playerNeedsQuest(player, villagerUuid)) {
                player.connection.send(new ClientboundRemoveEntitiesPacket(entity.getId()));
                return;
            }
            // Only players who can see the marker record a sighting.
            recordStoryGiverSighting(player, villagerUuid, entity);
        });
        // A loaded giver gets a lost marker back; a dead one's would float.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof Villager villager) reconcileGiverMarker(level, villager);
        });
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof Villager) removeMarker((ServerLevel) entity.level(), entity.getUUID());
        });
    }

    private static void recordStoryGiverSighting(ServerPlayer player, UUID villagerUuid, Entity marker) {
        ServerLevel level = player.level();
        if (VillageQuestGiverState.get(level).findVillageOriginByGiver(villagerUuid) == null) return;
        QuestProgress p = PlayerDataManager.get(player).questProgress;
        // A sighting is recorded only before the player's story has started and while it is not
        // complete.
        if (p.storyQuest != null || p.storyVillageOrigin != null || p.storyComplete()) return;
        p.lastSeenStoryGiverUuid = villagerUuid;
        p.lastSeenStoryGiverPos  = marker.blockPosition();
    }

    /**
     * Spawn the marker for {@code villager} with the icon for {@code type}.
     * No-op when a marker is already cached for that villager.
     */
    public static void spawnMarker(Villager villager, QuestType type) {
        UUID villagerUuid = villager.getUUID();
        // This quick check runs before loading. The check after ensureLoaded catches a link
        // persisted in an earlier session and prevents a duplicate marker.
        if (villagerToMarker.containsKey(villagerUuid)) return;
        if (!villager.isAlive()) return;
        if (!(villager.level() instanceof ServerLevel level)) return;
        ensureLoaded(level);
        if (villagerToMarker.containsKey(villagerUuid)) return;

        Display.ItemDisplay display = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
        ItemStack icon = switch (type) {
            case STORY  -> storyIcon().copy();
            case RANDOM -> randomIcon().copy();
            case PURPLE -> purpleIcon().copy();
        };
        display.setItemStack(icon);
        display.setItemTransform(ItemDisplayContext.FIXED);
        display.setBillboardConstraints(Display.BillboardConstraints.CENTER);
        display.setTransformation(MARKER_TRANSFORM);
        display.setNoGravity(true);
        // Positioned at the villager before being added, so it enters the world in the villager's
        // chunk.
        display.setPos(villager.getX(), villager.getY(), villager.getZ());

        level.addFreshEntity(display);
        boolean mounted = display.startRiding(villager, true, false);
        // Verify the mount actually took; otherwise drop the display.
        if (!mounted || display.getVehicle() != villager) {
            display.discard();
            return;
        }
        // Links are recorded only after the mount succeeded, so a discarded display is never
        // linked.
        markerToVillager.put(display.getUUID(), villagerUuid);
        villagerToMarker.put(villagerUuid, display.getUUID());
        MarkerLinkState.get(level).put(villagerUuid, display.getUUID());

        // Hide the marker from players on this level who don't need this
        // villager's quest.
        for (ServerPlayer other : level.getServer().getPlayerList().getPlayers()) {
            // Covers players already in the level; players who start tracking later are handled by
            // the START_TRACKING listener.
            if (other.level() == level && !playerNeedsQuest(other, villagerUuid)) {
                other.connection.send(new ClientboundRemoveEntitiesPacket(display.getId()));
            }
        }
    }

    /**
     * Ensure a marker is linked to a story-giver villager: rebind a riding
     * item display if one exists, otherwise spawn a new story marker.
     */
    public static void reconcileGiverMarker(ServerLevel level, Villager villager) {
        UUID villagerUuid = villager.getUUID();
        ensureLoaded(level);
        if (villagerToMarker.containsKey(villagerUuid)) return;

        boolean isStoryGiver = VillageQuestGiverState.get(level)
            .findVillageOriginByGiver(villagerUuid) != null;
        // Only story givers are reconciled; a random giver without a link is left without a
        // marker.
        if (!isStoryGiver) return;

        // Rebind a riding display whose link was lost.
        Display.ItemDisplay existing = findRidingItemDisplay(villager);
        // Rebinds the first ItemDisplay passenger, whatever item it shows.
        if (existing != null) {
            markerToVillager.put(existing.getUUID(), villagerUuid);
            villagerToMarker.put(villagerUuid, existing.getUUID());
            MarkerLinkState.get(level).put(villagerUuid, existing.getUUID());
        } else {
            // spawnMarker repeats its own alive, level and link checks.
            spawnMarker(villager, QuestType.STORY);
        }
    }

    private static Display.ItemDisplay findRidingItemDisplay(Villager villager) {
        for (Entity passenger : villager.getPassengers()) {
            if (passenger instanceof Display.ItemDisplay display) return display;
        }
        return null;
    }

    /**
     * Drop the cached marker link for a villager. Neither the marker entity
     * nor the persisted link is touched.
     */
    public static void removeMarker(UUID villagerUuid) {
        // Only the cache is touched. For a level already merged the persisted link is not reread,
        // but a new level instance merges it back.
        UUID m = villagerToMarker.remove(villagerUuid);
        if (m == null) return;
        markerToVillager.remove(m);
    }

    /**
     * Remove a marker by villager uuid, also removing the entity.
     * Idempotent. Clears the persisted link via {@link MarkerLinkState}.
     */
    public static void removeMarker(ServerLevel level, UUID villagerUuid) {
        ensureLoaded(level);
        // Read before the cache entry is dropped so the entity can still be discarded below.
        UUID m = villagerToMarker.get(villagerUuid);
        removeMarker(villagerUuid);
        // The persisted link is removed even when no cached link exists.
        MarkerLinkState.get(level).remove(villagerUuid);
        if (m == null) return;
        // Only a loaded marker entity can be found and discarded.
        Entity e = level.getEntity(m);
        if (e != null) e.discard();
    }

    /**
     * Re-evaluate marker visibility for {@code villagerUuid} relative to
     * a single player. If the player still needs the quest, send the marker
     * entity back to them (add + current synched-data + ride state);
     * otherwise, tell the player it's gone.
     */
    public static void refreshVisibility(ServerPlayer player, UUID villagerUuid) {
        ServerLevel level = player.level();
        ensureLoaded(level);
        UUID markerUuid = villagerToMarker.get(villagerUuid);
        if (markerUuid == null) return;
        Entity marker = level.getEntity(markerUuid);
        if (marker == null) return;

        if (playerNeedsQuest(player, villagerUuid)) {
            // A marker hidden with a removal packet is still tracked by the server, so it is
            // re-added on the client. The add packet carries no item or transform, hence the data
            // packet. The passengers packet re-attaches it to the villager.
            player.connection.send(new ClientboundAddEntityPacket(
                marker, 0, marker.blockPosition()));
            // Data + riding-state sync. The DataValue list is null when no
            // synched value differs from its default.
            List<SynchedEntityData.DataValue<?>> values = marker.getEntityData().getNonDefaultValues();
            if (values != null) {
                player.connection.send(new ClientboundSetEntityDataPacket(
                    marker.getId(), values));
            }
            Entity vehicle = marker.getVehicle();
            if (vehicle != null) {
                player.connection.send(new ClientboundSetPassengersPacket(vehicle));
            }
        } else {
            player.connection.send(new ClientboundRemoveEntitiesPacket(marker.getId()));
        }
    }

    /**
     * Whether {@code player} should see the marker for {@code villagerUuid}:
     * <ul>
     *   <li>the villager gives the player's active story quest,</li>
     *   <li>the player has a random quest from the villager,</li>
     *   <li>the player has no story quest yet and the villager is a story giver,</li>
     *   <li>the villager is a registered random quest giver.</li>
     * </ul>
     */
    public static boolean playerNeedsQuest(ServerPlayer player, UUID villagerUuid) {
        // Make sure the random giver registry for this level is loaded.
        ServerLevel lvl = player.level();
        // Loaded first so the isRegistered check at the end sees this level's givers.
        RandomQuestGiverTracker.load(lvl);
        QuestProgress progress = PlayerDataManager.get(player).questProgress;
        if (progress.storyQuest != null
                && villagerUuid.equals(progress.storyQuest.giverUuid)) return true;
        if (progress.randomQuests.containsKey(villagerUuid)) return true;
        // Before the story starts, every story giver's marker is visible.
        if (progress.storyQuest == null
                && progress.storyVillageOrigin == null
                && !progress.storyComplete()) {
            if (VillageQuestGiverState.get(lvl).findVillageOriginByGiver(villagerUuid) != null) return true;
        }
        // A registered random giver's marker is visible to every player, whatever their quest
        // state.
        return RandomQuestGiverTracker.isRegistered(villagerUuid);
    }
}
