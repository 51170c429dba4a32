// Stand-in for Minecraft: a tool material: durability, mining speed, damage bonus, enchantability.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus, int enchantmentValue) {
}
