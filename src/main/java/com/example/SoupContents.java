/*
 * Food values and effects a soup carries, with one codec used for saving and, wrapped, for network
 * sync. Each effect is stored by registry id with its amplifier, duration and hidden flag. Every
 * key, inner and outer, is required, so data missing any of them fails to decode.
 */
package com.example;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

/** Durations in ticks; hidden effects are applied but not listed in the tooltip. */
public record SoupContents(int nutrition, float saturation, List<Effect> effects) {

    public record Effect(Holder<MobEffect> effect, int amplifier, int duration, boolean hidden) {
        public static final Codec<Effect> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                MobEffect.CODEC.fieldOf("effect").forGetter(Effect::effect),
                Codec.INT.fieldOf("amplifier").forGetter(Effect::amplifier),
                Codec.INT.fieldOf("duration").forGetter(Effect::duration),
                Codec.BOOL.fieldOf("hidden").forGetter(Effect::hidden)
        ).apply(instance, Effect::new));
    }

    /**
     * An empty effects list is valid and is written out as an empty list.
     */
    public static final Codec<SoupContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("nutrition").forGetter(SoupContents::nutrition),
            Codec.FLOAT.fieldOf("saturation").forGetter(SoupContents::saturation),
            Effect.CODEC.listOf().fieldOf("effects").forGetter(SoupContents::effects)
    ).apply(instance, SoupContents::new));
}
