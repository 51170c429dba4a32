/*
 * Payload with no fields, so its arrival alone is the message. The unit codec writes nothing and
 * always decodes to the same instance; the type id under adventurermod tells it apart.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CodexUnlockedPacket() implements CustomPacketPayload {
    public static final Type<CodexUnlockedPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "codex_unlocked"));
    public static final StreamCodec<RegistryFriendlyByteBuf, CodexUnlockedPacket> STREAM_CODEC = StreamCodec.unit(new CodexUnlockedPacket());

    @Override
    public Type<CodexUnlockedPacket> type() {
        return TYPE;
    }
}
