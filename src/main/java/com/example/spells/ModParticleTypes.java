package com.example.spells;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * The mod's particle types. Each is registered as this class's static fields initialise; the empty
 * register() forces that class load. Both the common and the client entrypoint call it (the server
 * sends these particles, the client draws them), and a second call registers nothing twice.
 */
public final class ModParticleTypes {
    private ModParticleTypes() {}

    /**
     * One point of a drawn lightning bolt; {@link CustomLightning} lines many of them up.
     */
    public static final SimpleParticleType LIGHTNING_BOLT = register("lightning_bolt");

    // EMBER and EMBER_SOUL share one particle type class, so the client draws both with the same
    // ember particle provider.
    public static final SimpleParticleType EMBER = register("ember");
    public static final SimpleParticleType EMBER_SOUL = register("ember_soul");

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name), FabricParticleTypes.simple());
    }

    public static void register() {
    }
}
