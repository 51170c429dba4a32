/*
 * The weapon kinds tracked for mastery, each with a display label. A lookup classifies a held item
 * by the suffix of its registry path.
 */
package com.example;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public enum WeaponMasteryType {
    SWORD,
    AXE,
    SCYTHE,
    BOW,
    SHIELD;

    public static final ChatFormatting MASTERY_COLOR = ChatFormatting.GOLD;

    public String masteryLabel() {
        // SCYTHE gives "Scythe Mastery"; Locale.ROOT keeps the lowercasing the same in every
        // locale.
        String name = name().toLowerCase(Locale.ROOT);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1) + " Mastery";
    }

    /** Told by item id so vanilla and mod weapons alike count; null for a non-melee item. */
    public static WeaponMasteryType fromMeleeItem(ItemStack stack) {
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        // Knives count as swords. BOW and SHIELD are never returned by this lookup.
        if (path.endsWith("_sword") || path.endsWith("_knife")) return SWORD;
        if (path.endsWith("_axe")) return AXE;
        // No underscore here, so a path that is just "scythe" matches as well.
        if (path.endsWith("scythe")) return SCYTHE;
        return null;
    }
}
