package com.example.client;

import com.example.WeaponMasteryType;

import java.util.Map;

/** The player's weapon mastery experience as the server last synced it. */
public final class ClientMasteryState {
    /** Mastery experience per level; the tooltip shows levels up to MAX_LEVEL ("N/10"). */
    private static final int XP_PER_LEVEL = 100;
    private static final int MAX_LEVEL = 10;

    private static Map<WeaponMasteryType, Integer> masteryXp = Map.of();

    private ClientMasteryState() {}

    public static void set(Map<WeaponMasteryType, Integer> xp) {
        masteryXp = Map.copyOf(xp);
    }

    /** 0 to 10: one level per XP_PER_LEVEL experience. */
    public static int getLevel(WeaponMasteryType type) {
        return Math.min(MAX_LEVEL, masteryXp.getOrDefault(type, 0) / XP_PER_LEVEL);
    }
}
