// Stand-in for Minecraft: the frame's partial tick (nothing of it is read).
package net.minecraft.client;

public interface DeltaTracker {
}
