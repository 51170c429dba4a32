package com.example.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server to client: the player's PlayerData in its saved form (PlayerData.save), so the client
 * copy is read back with the same load the server uses.
 */
public record SyncPlayerDataPacket(CompoundTag data) implements CustomPacketPayload {
    public static final Type<SyncPlayerDataPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "sync_player_data"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlayerDataPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, SyncPlayerDataPacket::data,
            SyncPlayerDataPacket::new);

    @Override
    public Type<SyncPlayerDataPacket> type() {
        return TYPE;
    }
}
