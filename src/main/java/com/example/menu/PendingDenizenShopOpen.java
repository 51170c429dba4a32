package com.example.menu;

/** The server sends the id just before opening the shop menu; the screen built for it takes it. */
public final class PendingDenizenShopOpen {
    private static int entityId = -1;

    private PendingDenizenShopOpen() {}

    public static void set(int id) {
        entityId = id;
    }

    /** -1 when none; clears it, so it serves one screen. */
    public static int take() {
        int id = entityId;
        entityId = -1;
        return id;
    }
}
