package com.example.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/** Mob levels by entity id, as the server syncs them; MobLevelTagRenderer shows them. */
public final class MobLevelClientCache {
    static final Map<Integer, Integer> LEVELS = new HashMap<>();

    private MobLevelClientCache() {}

    public static void set(int entityId, int level) {
        LEVELS.put(entityId, level);
    }

    /** The cached level, or -1 when the server sent none for this entity. */
    public static int get(int entityId) {
        return LEVELS.getOrDefault(entityId, -1);
    }

    /** Entity ids belong to one world, so joining another drops them. */
    public static void register() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> LEVELS.clear());
    }
}
