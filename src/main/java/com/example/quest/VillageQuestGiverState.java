/*
 * Stores, per level, which villager UUIDs are story givers and the village origin each one belongs
 * to, saved under village_quest_givers. get returns the level's one cached instance. putGiver
 * records or overwrites an entry and marks it for saving, and findVillageOriginByGiver reads it
 * back.
 */
package com.example.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Per-level saved story givers and their village origins. */
public class VillageQuestGiverState extends SavedData {

    /**
     * Each UUID is written as a string key with a BlockPos as its value under Givers, and the
     * private constructor copies the decoded map in.
     */
    private static final Codec<VillageQuestGiverState> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(UUIDUtil.STRING_CODEC, BlockPos.CODEC)
                            .fieldOf("Givers").forGetter(state -> state.villageOriginByGiver)
            ).apply(instance, VillageQuestGiverState::new)
    );

    public static final SavedDataType<VillageQuestGiverState> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("adventurermod", "village_quest_givers"),
            VillageQuestGiverState::new, CODEC, null);

    private final Map<UUID, BlockPos> villageOriginByGiver = new HashMap<>();

    public VillageQuestGiverState() {}

    private VillageQuestGiverState(Map<UUID, BlockPos> givers) {
        villageOriginByGiver.putAll(givers);
    }

    public static VillageQuestGiverState get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public void putGiver(UUID giver, BlockPos villageOrigin) {
        // immutable() stores a fixed copy when a mutable position is passed, so later changes by
        // the caller cannot move the saved origin.
        villageOriginByGiver.put(giver, villageOrigin.immutable());
        setDirty();
    }

    /** Null if it is no story giver. */
    public BlockPos findVillageOriginByGiver(UUID giver) {
        return villageOriginByGiver.get(giver);
    }
}
