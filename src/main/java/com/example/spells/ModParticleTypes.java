package com.example.spells;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** register() only forces the class load; both entrypoints call it (the server sends, the client draws). */
public final class ModParticleTypes {
    private ModParticleTypes() {}

    public static final SimpleParticleType LIGHTNING_BOLT = register("lightning_bolt");

    // Both drawn by the client's one ember particle provider.
    public static final SimpleParticleType EMBER = register("ember");
    public static final SimpleParticleType EMBER_SOUL = register("ember_soul");

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name), FabricParticleTypes.simple());
    }

    public static void register() {
    }
}
