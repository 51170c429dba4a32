// Stand-in for Minecraft: a kind of statistic kept per value (per item, per block, ...).
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> get(T value) { return new Stat<>(this, value); }
}
