// Stand-in for Minecraft: a level's light (not modelled).
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
}
