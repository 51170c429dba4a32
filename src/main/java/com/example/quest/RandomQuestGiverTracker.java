/*
 * Tracks which villagers are registered random quest givers. It saves the set per level and copies
 * the entries of every loaded level into one static set, which isRegistered checks. load must run
 * for a level before that level's givers count; register calls load itself, then adds the villager
 * to both the level's saved set and the shared set. Nothing shown removes entries from the shared
 * set.
 */
package com.example.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Each level saves its own; load merges them into one set for isRegistered. */
public final class RandomQuestGiverTracker {

    private static final Set<UUID> REGISTERED = new HashSet<>();
    private static final Set<ServerLevel> LOADED_LEVELS = Collections.newSetFromMap(new WeakHashMap<>()); // lets a closed level go

    private RandomQuestGiverTracker() {}

    /** Cheap after the first call for a level: each level is merged once. */
    public static void load(ServerLevel level) {
        // add returns false once the level is already in the set, so later calls skip the merge
        // with the saved data.
        if (LOADED_LEVELS.add(level)) REGISTERED.addAll(Givers.get(level).givers);
    }

    public static boolean isRegistered(UUID villager) {
        return REGISTERED.contains(villager);
    }

    public static void register(ServerLevel level, UUID villager) {
        load(level);
        Givers givers = Givers.get(level);
        // setDirty runs only for a new entry, so registering the same villager again does not
        // cause a save.
        if (givers.givers.add(villager)) givers.setDirty();
        REGISTERED.add(villager);
    }

    private static final class Givers extends SavedData {
        /**
         * The set is saved as a list; duplicates in a list that is read collapse when the
         * constructor adds them to the HashSet.
         */
        private static final Codec<Givers> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        UUIDUtil.CODEC.listOf().fieldOf("Givers").forGetter(state -> new ArrayList<>(state.givers))
                ).apply(instance, Givers::new)
        );

        private static final SavedDataType<Givers> TYPE = new SavedDataType<>(
                Identifier.fromNamespaceAndPath("adventurermod", "random_quest_givers"),
                Givers::new, CODEC, null);

        private final Set<UUID> givers = new HashSet<>();

        Givers() {}

        Givers(List<UUID> givers) {
            this.givers.addAll(givers);
        }

        static Givers get(ServerLevel level) {
            return level.getDataStorage().computeIfAbsent(TYPE);
        }
    }
}
