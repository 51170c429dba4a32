// Stand-in for Minecraft: what a loot roll draws on (here its random source).
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public class LootContext {
    private final RandomSource random;
    public LootContext(RandomSource random) { this.random = random; }
    public RandomSource getRandom() { return random; }
}
