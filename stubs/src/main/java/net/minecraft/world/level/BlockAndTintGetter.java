// Stand-in for Minecraft: a block view that also gives biome tints.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
