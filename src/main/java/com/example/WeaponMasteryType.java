package com.example;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/**
 * The kinds of weapon a player trains (guide: Weapon Mastery). Each is levelled separately, and
 * the tooltip shows the level as "<Type> Mastery N/10".
 */
public enum WeaponMasteryType {
    SWORD,
    AXE,
    SCYTHE,
    BOW,
    SHIELD;

    /** The colour of the mastery line in weapon tooltips. */
    public static final ChatFormatting MASTERY_COLOR = ChatFormatting.GOLD;

    /** "Sword Mastery" and the like. */
    public String masteryLabel() {
        String name = name().toLowerCase(Locale.ROOT);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1) + " Mastery";
    }

    /**
     * The melee mastery a stack trains, told by its item id so vanilla and mod weapons alike are
     * covered ("iron_sword", "crystal_knife", "battle_axe", "crystarite_scythe"); null for
     * anything that is not a melee weapon.
     */
    public static WeaponMasteryType fromMeleeItem(ItemStack stack) {
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        if (path.endsWith("_sword") || path.endsWith("_knife")) return SWORD;
        if (path.endsWith("_axe")) return AXE;
        if (path.endsWith("scythe")) return SCYTHE;
        return null;
    }
}
