// Stand-in for Minecraft: something that happens when an item is consumed.
package net.minecraft.world.item.consume_effects;

public interface ConsumeEffect {
}
