// Stand-in for Minecraft: the client's play connection (nothing of it is called).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
