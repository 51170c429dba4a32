/*
 * Empty payload: it carries no data, so the unit codec writes no bytes and always decodes to the
 * same instance, and the receiver learns everything from the type id alone.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DrakeCycleMountedAttackPayload() implements CustomPacketPayload {
    public static final Type<DrakeCycleMountedAttackPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "drake_cycle_mounted_attack"));
    public static final StreamCodec<RegistryFriendlyByteBuf, DrakeCycleMountedAttackPayload> STREAM_CODEC = StreamCodec.unit(new DrakeCycleMountedAttackPayload());

    /**
     * Returns the shared TYPE, through which the networking layer picks this payload's codec and
     * handler.
     */
    @Override
    public Type<DrakeCycleMountedAttackPayload> type() {
        return TYPE;
    }
}
