/*
 * Holds a brooch's rarity and its list of affixes, where each affix pairs a type with a fractional
 * value. CODEC stores rarity and affix type by enum constant name, and STREAM_CODEC reuses CODEC
 * for the network, so renaming a constant breaks both saved and sent rolls. roll draws the rarity
 * first, then draws that many plus one affix types without repeats and gives each a random value.
 */
package com.example;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;

/** Guide: brooches "come in different rarities, affixes"; a value of 0.125 shows as +12.5%. */
public record BroochRoll(Rarity rarity, List<AffixRoll> affixes) {

    public enum Rarity {
        COMMON(ChatFormatting.WHITE),
        RARE(ChatFormatting.BLUE);

        private final ChatFormatting color;

        Rarity(ChatFormatting color) {
            this.color = color;
        }

        public ChatFormatting color() {
            return color;
        }
    }

    public enum AffixType {
        MAX_HEALTH("Max Health"),
        MOVEMENT_SPEED("Movement Speed");

        private final String label;

        AffixType(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }
    }

    public record AffixRoll(AffixType type, float value) {
        /**
         * The type is stored as the enum constant's name; valueOf throws IllegalArgumentException
         * on a name that matches no constant.
         */
        public static final Codec<AffixRoll> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.STRING.xmap(AffixType::valueOf, AffixType::name).fieldOf("type").forGetter(AffixRoll::type),
                        Codec.FLOAT.fieldOf("value").forGetter(AffixRoll::value)
                ).apply(instance, AffixRoll::new)
        );
    }

    public static final Codec<BroochRoll> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.STRING.xmap(Rarity::valueOf, Rarity::name).fieldOf("rarity").forGetter(BroochRoll::rarity),
                    AffixRoll.CODEC.listOf().fieldOf("affixes").forGetter(BroochRoll::affixes)
            ).apply(instance, BroochRoll::new)
    );

    public static final StreamCodec<ByteBuf, BroochRoll> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    /**
     * nextFloat returns a value in [0, 1), so on average one roll in four comes out RARE.
     */
    private static final float RARE_CHANCE = 0.25F;

    /** One affix per rarity step, each of a different type, worth 0.1% to 10.0%. */
    public static BroochRoll roll(RandomSource random) {
        Rarity rarity = random.nextFloat() < RARE_CHANCE ? Rarity.RARE : Rarity.COMMON;
        // A mutable copy, so each drawn type can be removed and never drawn again for the same
        // brooch.
        List<AffixType> types = new ArrayList<>(List.of(AffixType.values()));
        List<AffixRoll> affixes = new ArrayList<>();
        // Runs ordinal + 1 times: COMMON gets one affix, RARE gets two. A rarity's ordinal must
        // stay below the number of AffixType values, or nextInt would get a bound of 0 and throw.
        for (int i = 0; i <= rarity.ordinal(); i++) {
            AffixType type = types.remove(random.nextInt(types.size()));
            // nextInt(100) gives 0 to 99, so the value runs from 1/1000 = 0.001 to 100/1000 = 0.1;
            // for example a draw of 49 gives 50/1000 = 0.05.
            affixes.add(new AffixRoll(type, (1 + random.nextInt(100)) / 1000F));
        }
        // List.copyOf makes the stored affix list unmodifiable.
        return new BroochRoll(rarity, List.copyOf(affixes));
    }
}
