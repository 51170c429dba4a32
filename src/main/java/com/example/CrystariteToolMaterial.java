package com.example;

import net.minecraft.world.item.ToolMaterial;

/**
 * The crystarite tool material: 1.2 times netherite's durability (as the crystarite weapons are to
 * theirs), netherite's mining speed and enchantability, and an attack damage bonus of 3, which the
 * hoe's -4.0 offsets together with a player's base damage of 1 (ModItems).
 */
public class CrystariteToolMaterial {

    public static final ToolMaterial INSTANCE = new ToolMaterial((int) (2031 * 1.2), 9.0f, 3.0f, 15);

    private CrystariteToolMaterial() {}
}
