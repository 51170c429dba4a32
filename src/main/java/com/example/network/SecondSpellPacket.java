/*
 * Signals the second spell with no fields, under the second_spell id; only the arrival of the
 * packet matters.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SecondSpellPacket() implements CustomPacketPayload {
    public static final Type<SecondSpellPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "second_spell"));
    /**
     * The unit codec writes no bytes, and each decode returns this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SecondSpellPacket> STREAM_CODEC =
            StreamCodec.unit(new SecondSpellPacket());

    @Override
    public Type<SecondSpellPacket> type() {
        return TYPE;
    }
}
