// Stand-in for Fabric API: sends packets on a connection (nothing of it is called).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
