// Stand-in for Minecraft: structure lookups during generation (nothing is looked up here).
package net.minecraft.world.level;

public class StructureManager {
}
