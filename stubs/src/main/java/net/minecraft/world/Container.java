// Stand-in for Minecraft: slots holding stacks.
package net.minecraft.world;

public interface Container {
}
