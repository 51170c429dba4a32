/*
 * Particle class plus its provider: the game calls Provider.createParticle for each particle
 * spawned, which picks a random sprite from the registered set and builds an EmberParticle that
 * keeps the given velocity. The particle rises under negative gravity, draws at full brightness
 * whatever the light around it, and expires after its random lifetime.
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
 * A glowing ember that drifts up and burns out after one to two seconds. EMBER and EMBER_SOUL
 * both use it; their textures tell them apart.
 */
public class EmberParticle extends SingleQuadParticle {
    private static final int FULL_BRIGHT = 0xF000F0;

    EmberParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                  TextureAtlasSprite sprite, RandomSource random) {
        super(level, x, y, z, sprite);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // A slight negative gravity makes embers rise.
        this.gravity = -0.02F;
        // nextInt(20) gives 0 to 19, so the lifetime is 20 to 39 ticks, one to just under two
        // seconds at 20 ticks a second.
        this.lifetime = 20 + random.nextInt(20);
        this.quadSize = 0.1F;
    }

    @Override
    protected Layer getLayer() {
        return Layer.OPAQUE;
    }

    @Override
    public int getLightColor(float partialTick) {
        // 0xF000F0 packs block light and sky light both at 15, so embers stay bright in the dark.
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
            return new EmberParticle(level, x, y, z, xd, yd, zd, sprites.get(random), random);
        }
    }
}
