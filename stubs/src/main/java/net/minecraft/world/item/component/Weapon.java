// Stand-in for Minecraft: durability cost per hit and shield-disabling time.
package net.minecraft.world.item.component;

public record Weapon(int itemDamagePerAttack, float disableBlockingForSeconds) {
}
