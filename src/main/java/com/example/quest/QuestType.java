package com.example.quest;

/** Each has its own marker colour (QuestGiverMarkerManager). */
public enum QuestType {
    STORY,
    RANDOM,
    PURPLE
}
