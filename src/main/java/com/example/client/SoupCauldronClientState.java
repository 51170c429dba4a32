package com.example.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

/** The soup colour of each cauldron holding soup, as the server syncs it; read by the cauldron tint. */
public final class SoupCauldronClientState {
    private static final Map<BlockPos, Integer> COLORS = new HashMap<>();

    private SoupCauldronClientState() {}

    public static void set(BlockPos pos, int color) {
        COLORS.put(pos.immutable(), color);
    }

    public static void clear(BlockPos pos) {
        COLORS.remove(pos);
    }

    public static void reset() {
        COLORS.clear();
    }

    /** The soup colour at pos, or null when that cauldron holds no soup. */
    public static Integer get(BlockPos pos) {
        return COLORS.get(pos);
    }
}
