/*
 * Tells whether the entity with a given network id has a quest to give, under the
 * quest_giver_status_sync id.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record QuestGiverStatusSyncPacket(int entityId, boolean hasQuest) implements CustomPacketPayload {
    public static final Type<QuestGiverStatusSyncPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("adventurermod", "quest_giver_status_sync"));
    /**
     * entityId goes first as a VarInt, then hasQuest as one byte, so the same packet shape can
     * both set the flag and clear it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuestGiverStatusSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, QuestGiverStatusSyncPacket::entityId,
            ByteBufCodecs.BOOL, QuestGiverStatusSyncPacket::hasQuest,
            QuestGiverStatusSyncPacket::new);

    @Override
    public Type<QuestGiverStatusSyncPacket> type() {
        return TYPE;
    }
}
