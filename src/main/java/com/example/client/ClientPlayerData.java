package com.example.client;

import com.example.PlayerData;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;

/** The client's copy of the player's PlayerData, as the server last synced it. */
public final class ClientPlayerData {
    /** Fresh data until the first sync, so get() never returns null. */
    private static PlayerData data = new PlayerData();

    private ClientPlayerData() {}

    /** Reads the synced data back with PlayerData's own load; it holds no registry entries. */
    public static void receive(CompoundTag tag) {
        PlayerData received = new PlayerData();
        received.load(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, tag));
        data = received;
    }

    public static PlayerData get() {
        return data;
    }
}
