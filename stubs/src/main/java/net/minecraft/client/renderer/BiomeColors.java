// Stand-in for Minecraft: biome tints; every biome has the default water colour here.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public final class BiomeColors {
    private BiomeColors() {
    }

    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) { return 0xFF3F76E4; }
}
