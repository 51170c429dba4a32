/*
 * Keeps a saved map, per level, from villager UUID to marker UUID; get loads or creates it, and
 * the game writes it back once it is marked dirty. put always marks it dirty, remove does so only
 * when a link existed, and snapshot hands out a copy for iteration.
 */
package com.example.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class MarkerLinkState extends SavedData {

    /**
     * Both UUIDs use their string form, so each link is stored as a pair of UUID texts under Links
     * and read back through the private constructor.
     */
    private static final Codec<MarkerLinkState> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(UUIDUtil.STRING_CODEC, UUIDUtil.STRING_CODEC)
                            .fieldOf("Links").forGetter(state -> state.links)
            ).apply(instance, MarkerLinkState::new)
    );

    public static final SavedDataType<MarkerLinkState> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("adventurermod", "quest_marker_links"),
            MarkerLinkState::new, CODEC, null);

    /** Villager UUID to marker UUID. */
    private final Map<UUID, UUID> links = new HashMap<>();

    public MarkerLinkState() {}

    private MarkerLinkState(Map<UUID, UUID> links) {
        this.links.putAll(links);
    }

    /**
     * computeIfAbsent loads the saved data on first use, or builds an empty state with the no-arg
     * constructor, and returns the same cached instance for the level after that.
     */
    public static MarkerLinkState get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /** A copy, so callers may iterate it while links change. */
    public Map<UUID, UUID> snapshot() {
        return new HashMap<>(links);
    }

    public void put(UUID villager, UUID marker) {
        links.put(villager, marker);
        setDirty();
    }

    public void remove(UUID villager) {
        if (links.remove(villager) != null) setDirty();
    }
}
