/*
 * Holds the single ArmorMaterial for crystarite armour. It fixes the durability base, the defence
 * for each piece, enchantability, equip sound, toughness, knockback resistance, repair tag and
 * equipment asset key.
 */
package com.example;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

/** Netherite's values with 1.2 times its durability, as the crystarite weapons are to theirs. */
public class CrystariteArmorMaterial {

    /**
     * 37 * 1.2 = 44.4, which the int cast truncates to 44.
     */
    public static final int BASE_DURABILITY = (int) (37 * 1.2);

    public static final ArmorMaterial INSTANCE = new ArmorMaterial(BASE_DURABILITY,
            Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3),
            15, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.0f, 0.1f, ItemTags.REPAIRS_NETHERITE_ARMOR,
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("adventurermod", "crystarite")));

    private CrystariteArmorMaterial() {}
}
