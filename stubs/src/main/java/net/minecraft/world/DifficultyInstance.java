// Stand-in for Minecraft: the local difficulty at a spot (not modelled).
package net.minecraft.world;

public class DifficultyInstance {
}
