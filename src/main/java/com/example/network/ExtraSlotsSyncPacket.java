/*
 * Carries a list of item stacks under the extra_slots_sync id, written and read by a composite
 * codec built around the single items component.
 */
package com.example.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** One stack per slot, empty ones included. */
public record ExtraSlotsSyncPacket(List<ItemStack> items) implements CustomPacketPayload {
    public static final Type<ExtraSlotsSyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "extra_slots_sync"));
    /**
     * The optional-list codec accepts empty stacks, so an empty slot keeps its index and the list
     * length matches on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ExtraSlotsSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_LIST_STREAM_CODEC, ExtraSlotsSyncPacket::items,
            ExtraSlotsSyncPacket::new);

    @Override
    public Type<ExtraSlotsSyncPacket> type() {
        return TYPE;
    }
}
