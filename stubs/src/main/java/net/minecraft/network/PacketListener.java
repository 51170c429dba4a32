// Stand-in for Minecraft: the side that handles a packet.
package net.minecraft.network;

public interface PacketListener {
}
