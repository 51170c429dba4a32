/*
 * Pairs an entity's network id with a level number under the mob_level_sync id.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record MobLevelSyncPacket(int entityId, int level) implements CustomPacketPayload {
    public static final Type<MobLevelSyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "mob_level_sync"));
    /**
     * Fields are written in declaration order, entityId then level, both as VarInts; changing the
     * order on only one side would swap the two values on the other.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MobLevelSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, MobLevelSyncPacket::entityId,
            ByteBufCodecs.VAR_INT, MobLevelSyncPacket::level,
            MobLevelSyncPacket::new);

    @Override
    public Type<MobLevelSyncPacket> type() {
        return TYPE;
    }
}
