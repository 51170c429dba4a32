// Stand-in for Minecraft: a player's connection; packets sent are recorded for tests to read.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    public final ServerPlayer player;
    private final List<Packet<?>> sentPackets = new ArrayList<>();
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    public void send(Packet<?> packet) { sentPackets.add(packet); }
    public List<Packet<?>> sentPackets() { return sentPackets; }
    public void handleAnimate(ServerboundSwingPacket packet) { }

    /** The player leaves: Fabric's DISCONNECT first, then the player list drops the player. */
    public void disconnect(Component reason) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, player.server);
        player.server.getPlayerList().remove(player);
    }
}
