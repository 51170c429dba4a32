/*
 * Sends a single choice between pull and push under the psychic_control id.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** pull (sneaking) pulls the held target, else it pushes. */
public record PsychicControlPacket(boolean pull) implements CustomPacketPayload {
    public static final Type<PsychicControlPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "psychic_control"));
    /**
     * One BOOL byte is the whole payload: true means pull and false means push, with no third
     * state.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PsychicControlPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, PsychicControlPacket::pull,
            PsychicControlPacket::new);

    @Override
    public Type<PsychicControlPacket> type() {
        return TYPE;
    }
}
