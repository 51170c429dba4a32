// Stand-in for Minecraft: one particle kind with its parameters, as sent to clients.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
