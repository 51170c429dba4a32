// Stand-in for Minecraft: a registered kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /** The flag (drawn past the client's particle limit) is not kept: the stand-in draws nothing. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
