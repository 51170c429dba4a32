/*
 * Payload of a dash: a direction byte and the two view angles, encoded as a byte, then a float,
 * then a float, in the record's own order.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** dir 0 forward, 1 back, 2 left, 3 right, relative to yRot. */
public record DashPacket(byte dir, float yRot, float xRot) implements CustomPacketPayload {
    public static final Type<DashPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "dash"));
    /**
     * The order in composite sets the wire order; changing it here alone would make the other end
     * misread the bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DashPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, DashPacket::dir,
            ByteBufCodecs.FLOAT, DashPacket::yRot,
            ByteBufCodecs.FLOAT, DashPacket::xRot,
            DashPacket::new);

    @Override
    public Type<DashPacket> type() {
        return TYPE;
    }
}
