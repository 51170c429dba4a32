/*
 * Signals the first spell with no fields, under the first_spell id; only the arrival of the packet
 * matters.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FirstSpellPacket() implements CustomPacketPayload {
    public static final Type<FirstSpellPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "first_spell"));
    /**
     * The unit codec writes nothing, and each decode yields this same instance, so a receiver
     * cannot tell one send from another by the object.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FirstSpellPacket> STREAM_CODEC =
            StreamCodec.unit(new FirstSpellPacket());

    @Override
    public Type<FirstSpellPacket> type() {
        return TYPE;
    }
}
