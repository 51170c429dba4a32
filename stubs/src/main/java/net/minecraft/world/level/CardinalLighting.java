// Stand-in for Minecraft: how a model's faces are shaded by direction.
package net.minecraft.world.level;

public final class CardinalLighting {
    public static final CardinalLighting DEFAULT = new CardinalLighting();
}
