/*
 * Feature configuration holding one integer, the chest search range, read and written through the
 * "search_range" field by CODEC.
 */
package com.example.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** A negative range looks nowhere. */
public record ChallengerChestConfiguration(int searchRange) implements FeatureConfiguration {

    /**
     * The field is required, so decoding fails when it is missing or not an integer.
     */
    public static final Codec<ChallengerChestConfiguration> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("search_range").forGetter(ChallengerChestConfiguration::searchRange)
            ).apply(instance, ChallengerChestConfiguration::new)
    );
}
