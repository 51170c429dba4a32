/*
 * Payload of two integers, the coin tier's ordinal and the amount, written as variable-length ints
 * in that order and read back into a new record.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** tierOrdinal: CoinBundleContents.Tier's ordinal. */
public record CoinPickupToastPacket(int tierOrdinal, int amount) implements CustomPacketPayload {
    public static final Type<CoinPickupToastPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "coin_pickup_toast"));
    /**
     * VAR_INT keeps values below 128 to one byte; the order in composite is the wire order, so
     * both ends must list the fields alike.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CoinPickupToastPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CoinPickupToastPacket::tierOrdinal,
            ByteBufCodecs.VAR_INT, CoinPickupToastPacket::amount,
            CoinPickupToastPacket::new);

    @Override
    public Type<CoinPickupToastPacket> type() {
        return TYPE;
    }
}
