// Stand-in for Minecraft: a player's connection; packets sent are recorded for tests to read.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final List<Packet<?>> sentPackets = new ArrayList<>();
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    public void send(Packet<?> packet) { sentPackets.add(packet); }
    public List<Packet<?>> sentPackets() { return sentPackets; }
}
