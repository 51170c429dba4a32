// Stand-in for Minecraft: normal or advanced tooltips (nothing of it is read).
package net.minecraft.world.item;

public interface TooltipFlag {
}
