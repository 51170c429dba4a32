// Stand-in for Minecraft: the terrain generator (no terrain is generated here).
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
