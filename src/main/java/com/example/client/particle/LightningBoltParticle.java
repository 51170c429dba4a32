/*
 * Short-lived bright particle: Provider.createParticle picks a random sprite and builds one at the
 * given point, dropping the velocity arguments. It has no gravity and no collision, draws
 * translucent at full brightness, and lasts four ticks.
 */
package com.example.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * One point of a drawn lightning bolt (spells.CustomLightning lines many up): full bright, still,
 * and gone after a few ticks, like a real bolt's flash.
 */
public class LightningBoltParticle extends SingleQuadParticle {
    private static final int FULL_BRIGHT = 0xF000F0;

    LightningBoltParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z, sprite);
        // Four ticks is a fifth of a second at 20 ticks a second.
        this.lifetime = 4;
        this.gravity = 0.0F;
        // No collision checks, so a point spawned inside a block is left where it is.
        this.hasPhysics = false;
        this.quadSize = 0.3F;
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public int getLightColor(float partialTick) {
        // Full sky and block light, so the bolt shows the same by day, by night and underground.
        return FULL_BRIGHT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd, RandomSource random) {
            return new LightningBoltParticle(level, x, y, z, sprites.get(random));
        }
    }
}
