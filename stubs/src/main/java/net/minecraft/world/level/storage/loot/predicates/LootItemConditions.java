// Stand-in for Minecraft: the vanilla loot condition types, registered.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class LootItemConditions {
    /**
     * Registers only random_chance, unlike Minecraft, which registers every vanilla condition
     * type.
     */
    public static final MapCodec<LootItemRandomChanceCondition> RANDOM_CHANCE = Registry.register(
            BuiltInRegistries.LOOT_CONDITION_TYPE, Identifier.withDefaultNamespace("random_chance"), LootItemRandomChanceCondition.CODEC);
}
