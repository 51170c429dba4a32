// Stand-in for Minecraft: the keys of the vanilla enchantments the mod names, and their data-pack entries.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> POWER = key("power");

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }

    /**
     * Registers three empty Enchantment objects directly; Minecraft's bootstrap builds full
     * enchantment definitions through a bootstrap context.
     */
    public static void bootstrap(Registry<Enchantment> registry) {
        for (ResourceKey<Enchantment> key : List.of(PROTECTION, SHARPNESS, POWER)) Registry.register(registry, key, new Enchantment());
    }
}
