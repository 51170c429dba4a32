package com.example;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ToolMaterial;

/** Netherite's with 1.2x durability; the hoe's -4.0 offsets the bonus 3 and a player's base 1 (ModItems). */
public class CrystariteToolMaterial {

    public static final ToolMaterial INSTANCE = new ToolMaterial(
            TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_netherite_tool")), (int) (2031 * 1.2), 9.0f, 3.0f, 15,
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("netherite_tool_materials")));

    private CrystariteToolMaterial() {}
}
