/*
 * Food values a sandwich carries. Saturation is saved under the key "saturation", not under the
 * record's component name saturationValue.
 */
package com.example;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record SandwichContents(int nutrition, float saturationValue) {

    public static final Codec<SandwichContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("nutrition").forGetter(SandwichContents::nutrition),
            Codec.FLOAT.fieldOf("saturation").forGetter(SandwichContents::saturationValue)
    ).apply(instance, SandwichContents::new));
}
