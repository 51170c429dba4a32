// Stand-in for Minecraft: a message between server and client (kept as an object, never encoded).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
