package com.example.client;

import net.minecraft.nbt.CompoundTag;

/**
 * The Starvy the local player carries on their back (guide: "carry them on your back"), as its
 * saved data; empty when none. StarvyBackLayer draws it.
 */
public final class ClientCarriedStarvyState {
    private static CompoundTag carried = new CompoundTag();

    private ClientCarriedStarvyState() {}

    public static void set(CompoundTag tag) {
        carried = tag;
    }

    public static boolean isCarrying() {
        return !carried.isEmpty();
    }
}
