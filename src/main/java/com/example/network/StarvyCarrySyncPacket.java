/*
 * Sends one compound tag under the starvy_carry_sync id, where an empty tag means the player
 * carries nothing.
 */
package com.example.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Empty when the player carries none. */
public record StarvyCarrySyncPacket(CompoundTag tag) implements CustomPacketPayload {
    public static final Type<StarvyCarrySyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "starvy_carry_sync"));
    /**
     * The whole tag is written as NBT, so an empty tag is still sent and decodes as an empty tag,
     * not as null.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StarvyCarrySyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, StarvyCarrySyncPacket::tag,
            StarvyCarrySyncPacket::new);

    @Override
    public Type<StarvyCarrySyncPacket> type() {
        return TYPE;
    }
}
