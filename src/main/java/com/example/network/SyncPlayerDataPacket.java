/*
 * Carries a whole compound tag of player data under the sync_player_data id.
 */
package com.example.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** In PlayerData.save form, so the client reads it back with the same load. */
public record SyncPlayerDataPacket(CompoundTag data) implements CustomPacketPayload {
    public static final Type<SyncPlayerDataPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "sync_player_data"));
    /**
     * The tag is sent as NBT without changes, so its keys and layout are whatever the saving side
     * wrote; this packet has no versioning of its own.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlayerDataPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, SyncPlayerDataPacket::data,
            SyncPlayerDataPacket::new);

    @Override
    public Type<SyncPlayerDataPacket> type() {
        return TYPE;
    }
}
