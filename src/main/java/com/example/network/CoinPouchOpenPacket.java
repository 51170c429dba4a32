/*
 * Empty payload sent as a signal: the unit codec writes no bytes and decodes to one shared
 * instance, so only the type id under adventurermod carries meaning.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent before a coin pouch's container opens, to give that screen its buttons. */
public record CoinPouchOpenPacket() implements CustomPacketPayload {
    public static final Type<CoinPouchOpenPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "coin_pouch_open"));
    /**
     * Nothing to encode, as the record has no components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CoinPouchOpenPacket> STREAM_CODEC = StreamCodec.unit(new CoinPouchOpenPacket());

    @Override
    public Type<CoinPouchOpenPacket> type() {
        return TYPE;
    }
}
