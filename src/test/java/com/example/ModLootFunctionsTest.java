package com.example;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

/** The loot function types are registered under their adventurermod ids. */
class ModLootFunctionsTest {

    @Test
    void lootFunctionTypesAreRegistered() {
        assertSame(RollTrailKeyFunction.CODEC,
                BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Identifier.fromNamespaceAndPath("adventurermod", "roll_trail_key")));
        assertSame(RollBroochFunction.CODEC,
                BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Identifier.fromNamespaceAndPath("adventurermod", "roll_brooch")));
    }
}
