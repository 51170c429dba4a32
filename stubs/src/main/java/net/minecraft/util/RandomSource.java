// Stand-in for Minecraft: a source of random numbers (java.util.Random underneath).
package net.minecraft.util;

import java.util.Random;

/**
 * Only these five methods exist; Minecraft's RandomSource also has nextGaussian, setSeed and fork.
 */
public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float nextFloat() { return random.nextFloat(); }

            @Override
            public int nextInt(int bound) { return random.nextInt(bound); }

            @Override public double nextDouble() { return random.nextDouble(); }
            @Override public boolean nextBoolean() { return random.nextBoolean(); }
            @Override public long nextLong() { return random.nextLong(); }
        };
    }

    float nextFloat();
    int nextInt(int bound);
    double nextDouble();
    boolean nextBoolean();
    long nextLong();
}
