/*
 * Signals first spell B with no fields, under the first_spell_b id, on a channel separate from
 * first_spell although it is built the same way.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FirstSpellPacketB() implements CustomPacketPayload {
    public static final Type<FirstSpellPacketB> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "first_spell_b"));
    /**
     * The codec writes no bytes, and decoding returns this one shared instance every time.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FirstSpellPacketB> STREAM_CODEC =
            StreamCodec.unit(new FirstSpellPacketB());

    @Override
    public Type<FirstSpellPacketB> type() {
        return TYPE;
    }
}
