package com.example.client;

/** Set when the server says a coin pouch's container is about to open; the next container screen takes it. */
public final class PendingCoinPouchOpen {
    private static boolean pending;

    private PendingCoinPouchOpen() {}

    public static void set() {
        pending = true;
    }

    /** Whether it was set; clears it, so only one screen gets the buttons. */
    public static boolean take() {
        boolean was = pending;
        pending = false;
        return was;
    }
}
