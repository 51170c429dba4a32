/*
 * A loot function that, with a set probability, replaces the stack it runs on with a single Trail
 * Key and otherwise returns the stack untouched. The probability is read from a "chance" field in
 * the loot table. rollTrailKey() builds the same function for tables made in code.
 */
package com.example;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Swaps a share of a table's results for a Trail Key rather than adding a pool. */
public class RollTrailKeyFunction extends LootItemConditionalFunction {

    public static final MapCodec<RollTrailKeyFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            commonFields(instance)
                    .and(Codec.FLOAT.fieldOf("chance").forGetter(function -> function.chance))
                    .apply(instance, RollTrailKeyFunction::new));

    /**
     * A fraction compared with nextFloat in [0, 1): 0.1 swaps about one result in ten, 0 never
     * swaps, and 1 or more always swaps.
     */
    private final float chance;

    private RollTrailKeyFunction(List<LootItemCondition> conditions, float chance) {
        super(conditions);
        this.chance = chance;
    }

    public static LootItemConditionalFunction.Builder<?> rollTrailKey(float chance) {
        return simpleBuilder(conditions -> new RollTrailKeyFunction(conditions, chance));
    }

    @Override
    public MapCodec<RollTrailKeyFunction> codec() {
        return CODEC;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The key is always a count of one, whatever the count of the stack it replaces.
        return context.getRandom().nextFloat() < chance ? new ItemStack(ModItems.TRAIL_KEY) : stack;
    }
}
