// Stand-in for Minecraft: the server's tick rate, frozen or running.
package net.minecraft.server;

public class ServerTickRateManager {
    private boolean frozen;
    public boolean isFrozen() { return frozen; }
}
