/*
 * Carries one boolean flag under the has_increased_capacity id, encoded and decoded by a composite
 * codec over the has component.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record HasIncreasedCapacityPacket(boolean has) implements CustomPacketPayload {
    public static final Type<HasIncreasedCapacityPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "has_increased_capacity"));
    /**
     * BOOL writes a single byte, and the composite reads it back into the record constructor, so
     * both true and false come through exactly as sent.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HasIncreasedCapacityPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, HasIncreasedCapacityPacket::has,
            HasIncreasedCapacityPacket::new);

    @Override
    public Type<HasIncreasedCapacityPacket> type() {
        return TYPE;
    }
}
