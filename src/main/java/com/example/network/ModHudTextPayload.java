/*
 * Carries a HUD text message with its timing, an optional subtitle and a vertical offset under the
 * hud_text id.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Fades out over the last fadeTicks; an empty subtitle and a yOffset of 0 add nothing. */
public record ModHudTextPayload(String text, int durationTicks, int fadeTicks, String subtitle, float yOffset)
        implements CustomPacketPayload {
    public static final Type<ModHudTextPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "hud_text"));
    /**
     * Five fields go out in this fixed order: text, durationTicks, fadeTicks, subtitle, yOffset.
     * The tick counts are VarInts and the offset is a four-byte float. Both strings are always
     * written, so a missing subtitle travels as an empty string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ModHudTextPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ModHudTextPayload::text,
            ByteBufCodecs.VAR_INT, ModHudTextPayload::durationTicks,
            ByteBufCodecs.VAR_INT, ModHudTextPayload::fadeTicks,
            ByteBufCodecs.STRING_UTF8, ModHudTextPayload::subtitle,
            ByteBufCodecs.FLOAT, ModHudTextPayload::yOffset,
            ModHudTextPayload::new);

    @Override
    public Type<ModHudTextPayload> type() {
        return TYPE;
    }
}
