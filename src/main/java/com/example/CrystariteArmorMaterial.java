package com.example;

import java.util.Map;

import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

/**
 * The crystarite armor material. Crystarite gear is netherite's with 1.2 times the durability (as
 * the crystarite scythe and rift sword are to theirs), so the base durability is (int)(37 * 1.2)
 * and defense, toughness, knockback resistance and enchantability are netherite's.
 */
public class CrystariteArmorMaterial {

    public static final int BASE_DURABILITY = (int) (37 * 1.2);

    public static final ArmorMaterial INSTANCE = new ArmorMaterial(BASE_DURABILITY,
            Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3),
            15, 3.0f, 0.1f);

    private CrystariteArmorMaterial() {}
}
