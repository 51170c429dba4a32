// Stand-in for Minecraft: why an entity is being made.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    MOB_SUMMONED, TRIGGERED, SPAWN_ITEM_USE
}
