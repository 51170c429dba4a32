/*
 * Registers three potions under "adventurermod" with no effect instances and keeps their holders.
 * There is no initialize() here, so the registrations run whenever this class is first touched.
 */
package com.example;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.alchemy.Potion;

/** No vanilla effect: the mana is the mod's own. Registered for holders, which PotionContents takes. */
public class ModPotions {

    public static final Holder<Potion> BASIC_MANA = register("basic_mana");
    public static final Holder<Potion> REFINED_MANA = register("refined_mana");
    public static final Holder<Potion> ADVANCED_MANA = register("advanced_mana");

    private static Holder<Potion> register(String name) {
        // The same string serves as both the registry path and the Potion's own name.
        return Registry.registerForHolder(BuiltInRegistries.POTION,
                Identifier.fromNamespaceAndPath("adventurermod", name), new Potion(name));
    }
}
