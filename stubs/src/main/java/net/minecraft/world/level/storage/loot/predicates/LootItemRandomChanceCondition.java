// Stand-in for Minecraft: passes with the given probability.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Holds a fixed float, where Minecraft's condition draws its chance from a number provider.
 */
public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    public static final MapCodec<LootItemRandomChanceCondition> CODEC = Codec.FLOAT.fieldOf("chance")
            .xmap(LootItemRandomChanceCondition::new, LootItemRandomChanceCondition::probability);

    public static LootItemCondition.Builder randomChance(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }

    @Override
    public MapCodec<LootItemRandomChanceCondition> codec() { return CODEC; }

    @Override
    public boolean test(LootContext context) { return context.getRandom().nextFloat() < probability; }
}
