/*
 * Signals second spell B with no fields, under the second_spell_b id, on a channel separate from
 * second_spell although it is built the same way.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SecondSpellPacketB() implements CustomPacketPayload {
    public static final Type<SecondSpellPacketB> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "second_spell_b"));
    /**
     * The codec writes no bytes, and decoding returns this one shared instance every time.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SecondSpellPacketB> STREAM_CODEC =
            StreamCodec.unit(new SecondSpellPacketB());

    @Override
    public Type<SecondSpellPacketB> type() {
        return TYPE;
    }
}
