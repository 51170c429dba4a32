/*
 * Network payload carrying one item stack; the codec writes and reads it as the record's only
 * field, and the type id under adventurermod routes it to its handler.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record CarriedItemSyncPacket(ItemStack item) implements CustomPacketPayload {
    public static final Type<CarriedItemSyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "carried_item_sync"));
    /**
     * The optional codec also carries an empty stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CarriedItemSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC, CarriedItemSyncPacket::item,
            CarriedItemSyncPacket::new);

    @Override
    public Type<CarriedItemSyncPacket> type() {
        return TYPE;
    }
}
