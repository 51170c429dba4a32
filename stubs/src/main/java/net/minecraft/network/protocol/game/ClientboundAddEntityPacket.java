// Stand-in for Minecraft: an entity appearing on a client.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ClientboundAddEntityPacket(int id, UUID uuid, int data) implements Packet<ClientGamePacketListener> {
    /**
     * The position argument is ignored and only the id, UUID and data are kept, while Minecraft's
     * packet also carries the entity's type, position, rotation and motion.
     */
    public ClientboundAddEntityPacket(Entity entity, int data, BlockPos pos) {
        this(entity.getId(), entity.getUUID(), data);
    }
}
