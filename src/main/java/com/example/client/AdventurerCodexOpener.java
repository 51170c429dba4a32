package com.example.client;

import net.minecraft.client.Minecraft;

/** Opens the Adventurer's Codex, which shows the player's data as ClientPlayerData holds it. */
public final class AdventurerCodexOpener {
    private AdventurerCodexOpener() {}

    /** The codex key: the client already holds the player's data, so the codex opens at once. */
    public static void requestOpen() {
        open();
    }

    /** The server unlocked the codex. */
    public static void open() {
        Minecraft.getInstance().gui.setScreen(new AdventurerCodexScreen());
    }
}
