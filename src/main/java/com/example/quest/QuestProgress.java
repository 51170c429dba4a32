/*
 * Holds a player's quest state: at most one story quest with its village origin, completion flag
 * and last-seen story giver, plus random quests keyed by giver UUID. save writes each field under
 * its own key and leaves out null ones. load reads them back with defaults, so a missing key
 * leaves its field null or false.
 */
package com.example.quest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** The story line (green) and the random quests (yellow), by giver. */
public class QuestProgress {

    public ActiveQuest storyQuest;
    public BlockPos storyVillageOrigin;
    public boolean storyCompleted;
    /** The last story marker seen before starting the story. */
    public UUID lastSeenStoryGiverUuid;
    public BlockPos lastSeenStoryGiverPos;
    public final Map<UUID, ActiveQuest> randomQuests = new HashMap<>();

    public boolean storyComplete() {
        return storyCompleted;
    }

    public void save(ValueOutput output) {
        output.storeNullable("StoryQuest", ActiveQuest.CODEC, storyQuest);
        output.storeNullable("StoryVillageOrigin", BlockPos.CODEC, storyVillageOrigin);
        output.putBoolean("StoryComplete", storyCompleted);
        output.storeNullable("LastSeenStoryGiver", UUIDUtil.CODEC, lastSeenStoryGiverUuid);
        output.storeNullable("LastSeenStoryGiverPos", BlockPos.CODEC, lastSeenStoryGiverPos);
        // Each quest carries its giver, so a list is enough to rebuild the map.
        output.store("RandomQuests", ActiveQuest.CODEC.listOf(), new ArrayList<>(randomQuests.values()));
    }

    /**
     * load replaces every field, so loading into an instance that was already used keeps nothing
     * from before.
     */
    public void load(ValueInput input) {
        storyQuest = input.read("StoryQuest", ActiveQuest.CODEC).orElse(null);
        storyVillageOrigin = input.read("StoryVillageOrigin", BlockPos.CODEC).orElse(null);
        storyCompleted = input.getBooleanOr("StoryComplete", false);
        lastSeenStoryGiverUuid = input.read("LastSeenStoryGiver", UUIDUtil.CODEC).orElse(null);
        lastSeenStoryGiverPos = input.read("LastSeenStoryGiverPos", BlockPos.CODEC).orElse(null);
        // The map is cleared first so that quests from an earlier load do not linger; if two saved
        // quests share a giver, the later one in the list wins.
        randomQuests.clear();
        for (ActiveQuest quest : input.read("RandomQuests", ActiveQuest.CODEC.listOf()).orElse(List.of())) {
            randomQuests.put(quest.giverUuid, quest);
        }
    }
}
