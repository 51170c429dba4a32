package com.example.client;

import net.minecraft.client.gui.screens.Screen;

/** Set when the server says a coin pouch's container is about to open; the next container screen takes it. */
public final class PendingCoinPouchOpen {
    private static boolean pending;
    private static Screen taker;

    private PendingCoinPouchOpen() {}

    public static void set() {
        pending = true;
    }

    /** Whether it was set, or this screen took it before (a resize re-inits it); clears it. */
    public static boolean take(Screen screen) {
        if (pending) taker = screen;
        pending = false;
        return taker == screen;
    }
}
