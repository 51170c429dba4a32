package com.example.client;

import com.example.network.QuestGiverStatusSyncPacket;

import java.util.HashMap;
import java.util.Map;

/** Which quest givers (by entity id) the server last said have a quest for this player. */
public final class ClientQuestStatus {
    static final Map<Integer, Boolean> HAS_QUEST = new HashMap<>();

    private ClientQuestStatus() {}

    public static void receive(QuestGiverStatusSyncPacket payload) {
        HAS_QUEST.put(payload.entityId(), payload.hasQuest());
    }
}
