package com.example.client;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Whether the player has the extra inventory slots, and what the server says is in them. */
public final class ExtraSlotsClientState {
    private static boolean hasIncreasedCapacity;
    static List<ItemStack> items = List.of();

    private ExtraSlotsClientState() {}

    public static void setHasIncreasedCapacity(boolean has) {
        hasIncreasedCapacity = has;
    }

    public static boolean hasIncreasedCapacity() {
        return hasIncreasedCapacity;
    }

    public static void setItems(List<ItemStack> stacks) {
        items = stacks;
    }
}
