// Stand-in for Minecraft: hides the whole tooltip or the listed components' lines (in order).
package net.minecraft.world.item.component;

import java.util.LinkedHashSet;

import net.minecraft.core.component.DataComponentType;

public record TooltipDisplay(boolean hideTooltip, LinkedHashSet<DataComponentType<?>> hiddenComponents) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false, new LinkedHashSet<>());
}
