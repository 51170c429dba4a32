package com.example.spells;

import com.example.PlayerData;
import com.example.Skill;

import net.minecraft.server.level.ServerPlayer;

/** Keeps toggle spells on between casts (spells part 2 fills in the cycle). */
public final class ActiveToggleTracker {
    private ActiveToggleTracker() {
    }

    /** A cast of a toggle spell from its key: turns it on, or acts on it while it is on. */
    public static void toggle(ServerPlayer player, Skill skill, PlayerData data) {
    }
}
