/*
 * A loot function that stamps each stack it runs on with a newly rolled BroochRoll in the
 * ROLLED_BROOCH component, drawing from the loot context's random source. Its codec holds only the
 * common condition list, so a loot table gives it nothing but conditions.
 */
package com.example;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class RollBroochFunction extends LootItemConditionalFunction {

    public static final MapCodec<RollBroochFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            commonFields(instance).apply(instance, RollBroochFunction::new));

    private RollBroochFunction(List<LootItemCondition> conditions) {
        super(conditions);
    }

    @Override
    public MapCodec<RollBroochFunction> codec() {
        return CODEC;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The item type is not checked, so any stack this function runs on gets the component.
        stack.set(ModDataComponents.ROLLED_BROOCH, BroochRoll.roll(context.getRandom()));
        return stack;
    }
}
