/*
 * Payload carrying one entity id as a variable-length int, so the receiver can tell which entity
 * the shop menu that follows belongs to.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent just before the shop menu opens. */
public record DenizenShopOpenPacket(int entityId) implements CustomPacketPayload {
    public static final Type<DenizenShopOpenPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "denizen_shop_open"));
    /**
     * With a single field, the composite codec only wraps VAR_INT and the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DenizenShopOpenPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, DenizenShopOpenPacket::entityId,
            DenizenShopOpenPacket::new);

    @Override
    public Type<DenizenShopOpenPacket> type() {
        return TYPE;
    }
}
