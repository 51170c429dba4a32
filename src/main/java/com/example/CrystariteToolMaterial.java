package com.example;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ToolMaterial;

/** Netherite's with 1.2x durability; the hoe's -4.0 offsets the bonus 3 and a player's base 1 (ModItems). */
public class CrystariteToolMaterial {

    public static final ToolMaterial INSTANCE = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            (int) (2031 * 1.2), 9.0f, 3.0f, 15, ItemTags.NETHERITE_TOOL_MATERIALS);

    private CrystariteToolMaterial() {}
}
