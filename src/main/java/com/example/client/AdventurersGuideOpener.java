package com.example.client;

import net.minecraft.client.Minecraft;

/** Opens the Adventurer's Guide on the client; the book needs nothing from the server. */
public final class AdventurersGuideOpener {
    private AdventurersGuideOpener() {}

    public static void open() {
        Minecraft.getInstance().gui.setScreen(new AdventurersGuideScreen());
    }
}
