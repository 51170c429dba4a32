/*
 * Keeps each player's PlayerData on the server in a map by UUID, creating defaults on first
 * access, and hooks into the player's own save and load through save() and load(). At the end of
 * every server tick it regenerates mana for each online player, then serialises their data and
 * sends it to that player only when the result differs from what was last sent. Each call to
 * register() installs another copy of the tick and stop handlers.
 */
package com.example;

import com.example.network.SyncPlayerDataPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Keyed by UUID so the data outlives the ServerPlayer object across a respawn. */
public final class PlayerDataManager {

    private static final String SAVE_KEY = "AdventurerData";

    private static final Map<UUID, PlayerData> DATA = new HashMap<>();

    /** By player object: one who joins or respawns is a new object, so gets the data next tick. */
    private static final Map<ServerPlayer, CompoundTag> SENT = new WeakHashMap<>();

    private PlayerDataManager() {}

    public static PlayerData get(ServerPlayer player) {
        // Never returns null: an unknown player gets fresh defaults, stored so that later calls
        // share them.
        return DATA.computeIfAbsent(player.getUUID(), uuid -> new PlayerData());
    }

    public static void save(ServerPlayer player, ValueOutput output) {
        get(player).save(output.child(SAVE_KEY));
    }

    public static void load(ServerPlayer player, ValueInput input) {
        // Loaded data replaces any entry for that UUID. A missing "AdventurerData" child leaves
        // the new object at its defaults.
        PlayerData data = new PlayerData();
        input.child(SAVE_KEY).ifPresent(data::load);
        DATA.put(player.getUUID(), data);
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                PlayerData data = get(player);
                // Mana gains one point on ticks divisible by the interval, so an interval of 20
                // gives a point on ticks 0, 20, 40 and so on. Math.max turns an interval of zero
                // or less into every tick instead of a division by zero.
                if (data.mana < data.maxMana
                        && server.getTickCount() % Math.max(1, data.manaRegenInterval) == 0) {
                    data.mana++;
                }
                syncIfChanged(player, data);
            }
        });
        // A world opened next in the same game must not see these players.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> DATA.clear());
    }

    private static void syncIfChanged(ServerPlayer player, PlayerData data) {
        // Comparing whole serialised tags catches a change to any saved field without each change
        // marking the data dirty.
        TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
        data.save(output);
        CompoundTag tag = output.buildResult();
        if (!tag.equals(SENT.get(player))) {
            // The tag is stored before sending, so the next tick compares against what the client
            // now holds.
            SENT.put(player, tag);
            ServerPlayNetworking.send(player, new SyncPlayerDataPacket(tag));
        }
    }
}
