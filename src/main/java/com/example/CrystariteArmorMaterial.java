package com.example;

import java.util.Map;

import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

/** Netherite's values with 1.2 times its durability, as the crystarite weapons are to theirs. */
public class CrystariteArmorMaterial {

    public static final int BASE_DURABILITY = (int) (37 * 1.2);

    public static final ArmorMaterial INSTANCE = new ArmorMaterial(BASE_DURABILITY,
            Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3),
            15, 3.0f, 0.1f);

    private CrystariteArmorMaterial() {}
}
