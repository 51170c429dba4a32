// Stand-in for Minecraft: the client swinging an arm, on its way to the server.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

public class ServerboundSwingPacket implements Packet<ServerGamePacketListener> {
    public ServerboundSwingPacket(InteractionHand hand) { }
}
