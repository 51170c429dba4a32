/*
 * Reports an XP gain as a text label and an amount under the xp_gain id.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record XpGainPacket(String label, int amount) implements CustomPacketPayload {
    public static final Type<XpGainPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "xp_gain"));
    /**
     * The label is a UTF-8 string written before the amount, which is a VarInt; a negative amount
     * still encodes but takes five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, XpGainPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, XpGainPacket::label,
            ByteBufCodecs.VAR_INT, XpGainPacket::amount,
            XpGainPacket::new);

    @Override
    public Type<XpGainPacket> type() {
        return TYPE;
    }
}
