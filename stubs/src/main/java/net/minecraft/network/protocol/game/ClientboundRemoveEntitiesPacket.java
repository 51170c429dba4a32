// Stand-in for Minecraft: entities leaving a client.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.network.protocol.Packet;

/**
 * The ids are held as a boxed List here, where Minecraft's packet keeps an IntList.
 */
public record ClientboundRemoveEntitiesPacket(List<Integer> entityIds) implements Packet<ClientGamePacketListener> {
    public ClientboundRemoveEntitiesPacket(int... ids) { this(IntStream.of(ids).boxed().toList()); }
}
