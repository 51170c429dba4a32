package com.example.quest;

/** The three kinds of quest giver; each has its own marker colour (see QuestGiverMarkerManager). */
public enum QuestType {
    STORY,
    RANDOM,
    PURPLE
}
