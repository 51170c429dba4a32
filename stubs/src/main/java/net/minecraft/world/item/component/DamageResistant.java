// Stand-in for Minecraft: the damage types (a tag id) a dropped item survives.
package net.minecraft.world.item.component;

import net.minecraft.resources.Identifier;

public record DamageResistant(Identifier types) {
}
