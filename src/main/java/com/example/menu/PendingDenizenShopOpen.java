package com.example.menu;

/**
 * Which denizen the next shop screen belongs to. The server sends the id just before it opens the
 * shop menu, and the screen built for that menu takes it.
 */
public final class PendingDenizenShopOpen {
    private static int entityId = -1;

    private PendingDenizenShopOpen() {}

    public static void set(int id) {
        entityId = id;
    }

    /** The pending denizen's entity id, or -1 when none; clears it, so it serves one screen. */
    public static int take() {
        int id = entityId;
        entityId = -1;
        return id;
    }
}
