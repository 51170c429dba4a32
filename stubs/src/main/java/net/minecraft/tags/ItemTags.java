// Stand-in for Minecraft: the vanilla item tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> REPAIRS_NETHERITE_ARMOR =
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_netherite_armor"));
    public static final TagKey<Item> NETHERITE_TOOL_MATERIALS =
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("netherite_tool_materials"));
}
