package com.example;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

class ModLootFunctionsTest {

    @Test
    void lootFunctionTypesAreRegistered() {
        assertSame(RollTrailKeyFunction.CODEC,
                BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Identifier.fromNamespaceAndPath("adventurermod", "roll_trail_key")));
        assertSame(RollBroochFunction.CODEC,
                BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Identifier.fromNamespaceAndPath("adventurermod", "roll_brooch")));
        assertSame(ModBlockEntities.IRON_FRAME,
                BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("adventurermod", "iron_frame")));
    }
}
