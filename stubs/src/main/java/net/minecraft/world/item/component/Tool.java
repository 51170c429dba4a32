// Stand-in for Minecraft: a mining tool: the blocks (a tag id) it mines fast, and how fast.
package net.minecraft.world.item.component;

import net.minecraft.resources.Identifier;

public record Tool(Identifier mineable, float speed) {
}
