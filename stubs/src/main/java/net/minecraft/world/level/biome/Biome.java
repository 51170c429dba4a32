// Stand-in for Minecraft: a biome (nothing kept: biomes are not modelled).
package net.minecraft.world.level.biome;

public class Biome {
}
