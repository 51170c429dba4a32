/*
 * Registers this mod's custom loot item function types, linking each "adventurermod" name to the
 * codec that reads it from loot table data. As with the other registries, the static fields do the
 * work, and the empty initialize only forces the class to load.
 */
package com.example;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class ModLootFunctions {

    public static final MapCodec<RollBroochFunction> ROLL_BROOCH =
            register("roll_brooch", RollBroochFunction.CODEC);

    public static final MapCodec<RollTrailKeyFunction> ROLL_TRAIL_KEY =
            register("roll_trail_key", RollTrailKeyFunction.CODEC);

    /**
     * Returns the codec itself so the field holds the registered value.
     */
    private static <T extends LootItemFunction> MapCodec<T> register(String name, MapCodec<T> codec) {
        return Registry.register(BuiltInRegistries.LOOT_FUNCTION_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name), codec);
    }

    public static void initialize() {
    }
}
