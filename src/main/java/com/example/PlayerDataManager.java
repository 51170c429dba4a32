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

/**
 * Holds each player's {@link PlayerData} on the server, keyed by UUID so it outlives the
 * ServerPlayer object across a respawn. It is written into and read from the player's own save
 * data (mixin/ServerPlayerDataMixin), regenerates mana every tick, and is sent to the player's
 * client whenever it changed.
 */
public final class PlayerDataManager {

    /** The key of the player's save data under which the PlayerData is stored. */
    private static final String SAVE_KEY = "AdventurerData";

    private static final Map<UUID, PlayerData> DATA = new HashMap<>();

    /**
     * What each player's client was last sent, by player object: a player who joins or respawns is
     * a new object, so their client gets the data on the next tick.
     */
    private static final Map<ServerPlayer, CompoundTag> SENT = new WeakHashMap<>();

    private PlayerDataManager() {}

    /** Never null: a player without data gets fresh data on first use. */
    public static PlayerData get(ServerPlayer player) {
        return DATA.computeIfAbsent(player.getUUID(), uuid -> new PlayerData());
    }

    public static void save(ServerPlayer player, ValueOutput output) {
        get(player).save(output.child(SAVE_KEY));
    }

    /** Replaces whatever is held for the player with what their save data carries. */
    public static void load(ServerPlayer player, ValueInput input) {
        PlayerData data = new PlayerData();
        input.child(SAVE_KEY).ifPresent(data::load);
        DATA.put(player.getUUID(), data);
    }

    public static void register() {
        // Mana comes back by one every manaRegenInterval ticks, up to maxMana.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                PlayerData data = get(player);
                if (data.mana < data.maxMana
                        && server.getTickCount() % Math.max(1, data.manaRegenInterval) == 0) {
                    data.mana++;
                }
                syncIfChanged(player, data);
            }
        });
        // The players were saved while the server stopped; a world opened next in the same game
        // must not see them.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> DATA.clear());
    }

    /** The client reads ClientPlayerData (keys, HUD, codex), so it gets the data whenever it changed. */
    private static void syncIfChanged(ServerPlayer player, PlayerData data) {
        TagValueOutput output = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
        data.save(output);
        CompoundTag tag = output.buildResult();
        if (!tag.equals(SENT.get(player))) {
            SENT.put(player, tag);
            ServerPlayNetworking.send(player, new SyncPlayerDataPacket(tag));
        }
    }
}
