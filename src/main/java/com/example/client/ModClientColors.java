package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.world.level.block.Blocks;

/** Block tints: a water cauldron holding soup takes the soup's colour (SoupCauldronClientState). */
public final class ModClientColors {
    private ModClientColors() {}

    public static void initialize() {
        // This provider replaces the water cauldron's own, so a cauldron without soup gets the
        // biome's water colour as before.
        ColorProviderRegistry.BLOCK.register((state, level, pos, tintIndex) -> {
            Integer soup = pos == null ? null : SoupCauldronClientState.get(pos);
            if (soup != null) return soup;
            return level != null && pos != null ? BiomeColors.getAverageWaterColor(level, pos) : -1;
        }, Blocks.WATER_CAULDRON);
    }
}
