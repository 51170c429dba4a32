/*
 * Sends a block position and a colour for a soup cauldron under the soup_cauldron_active_sync id.
 */
package com.example.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** color -1 when the cauldron holds no soup. */
public record SoupCauldronActiveSyncPacket(BlockPos pos, int color) implements CustomPacketPayload {
    public static final Type<SoupCauldronActiveSyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "soup_cauldron_active_sync"));
    /**
     * color uses the fixed four-byte INT codec rather than VarInt, so a negative value such as -1
     * costs four bytes instead of the five a VarInt would take; the position uses BlockPos's own
     * codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SoupCauldronActiveSyncPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SoupCauldronActiveSyncPacket::pos,
            ByteBufCodecs.INT, SoupCauldronActiveSyncPacket::color,
            SoupCauldronActiveSyncPacket::new);

    @Override
    public Type<SoupCauldronActiveSyncPacket> type() {
        return TYPE;
    }
}
