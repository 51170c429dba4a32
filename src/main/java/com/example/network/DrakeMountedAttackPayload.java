/*
 * Signals a drake mounted attack with a record that has no fields, under the
 * adventurermod:drake_mounted_attack id; the arrival of the packet is the whole message.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DrakeMountedAttackPayload() implements CustomPacketPayload {
    public static final Type<DrakeMountedAttackPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "drake_mounted_attack"));
    /**
     * The unit codec writes no bytes and gives back this one instance on every decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DrakeMountedAttackPayload> STREAM_CODEC = StreamCodec.unit(new DrakeMountedAttackPayload());

    @Override
    public Type<DrakeMountedAttackPayload> type() {
        return TYPE;
    }
}
