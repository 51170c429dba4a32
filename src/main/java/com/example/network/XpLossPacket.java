/*
 * Reports an XP loss amount under the xp_loss id, without the label that the gain packet has.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record XpLossPacket(int amount) implements CustomPacketPayload {
    public static final Type<XpLossPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "xp_loss"));
    /**
     * The single VarInt is the whole payload: amounts from 0 to 127 take one byte, and larger ones
     * take more.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, XpLossPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, XpLossPacket::amount,
            XpLossPacket::new);

    @Override
    public Type<XpLossPacket> type() {
        return TYPE;
    }
}
