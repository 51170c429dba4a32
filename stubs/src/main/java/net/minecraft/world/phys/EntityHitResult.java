// Stand-in for Minecraft: where a look or a swing hit an entity (nothing of it is read).
package net.minecraft.world.phys;

public class EntityHitResult {
}
