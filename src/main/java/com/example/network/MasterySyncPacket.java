/*
 * Carries a map from WeaponMasteryType to an integer XP value under the mastery_sync id.
 */
package com.example.network;

import com.example.WeaponMasteryType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record MasterySyncPacket(Map<WeaponMasteryType, Integer> masteryXp) implements CustomPacketPayload {
    public static final Type<MasterySyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "mastery_sync"));
    /**
     * Keys travel as enum names and are rebuilt with valueOf, which throws for a name the receiver
     * lacks, so both sides need matching constants. Values are VarInts, and the decoded map is a
     * new HashMap.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MasterySyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new,
                    ByteBufCodecs.STRING_UTF8.map(WeaponMasteryType::valueOf, WeaponMasteryType::name),
                    ByteBufCodecs.VAR_INT),
            MasterySyncPacket::masteryXp,
            MasterySyncPacket::new);

    @Override
    public Type<MasterySyncPacket> type() {
        return TYPE;
    }
}
