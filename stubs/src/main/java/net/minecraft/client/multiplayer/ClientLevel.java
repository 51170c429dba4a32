// Stand-in for Minecraft: the level as the client holds it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public ClientLevel() { super(Level.OVERWORLD, true); }
    public void tickTime() { gameTime++; }
}
