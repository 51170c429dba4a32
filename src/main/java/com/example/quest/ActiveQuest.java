package com.example.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;

/** The book's trail writes lastKnownGiverPos on this live instance, so the hint survives out of sight. */
public class ActiveQuest {

    public static final Codec<ActiveQuest> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    UUIDUtil.CODEC.fieldOf("Giver").forGetter(q -> q.giverUuid),
                    BlockPos.CODEC.optionalFieldOf("LastKnownGiverPos")
                            .forGetter(q -> Optional.ofNullable(q.lastKnownGiverPos))
            ).apply(instance, (giver, pos) -> {
                ActiveQuest quest = new ActiveQuest(giver);
                quest.lastKnownGiverPos = pos.orElse(null);
                return quest;
            })
    );

    public UUID giverUuid;
    /** Null until the giver has been seen alive and loaded. */
    public BlockPos lastKnownGiverPos;

    public ActiveQuest(UUID giverUuid) {
        this.giverUuid = giverUuid;
    }
}
