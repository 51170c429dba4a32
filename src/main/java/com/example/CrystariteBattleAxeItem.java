package com.example;

import net.minecraft.world.item.Item;

/**
 * The crystarite battle axe (ModItems.CRYSTARITE_BATTLE_AXE).
 */
public class CrystariteBattleAxeItem extends Item {

    public CrystariteBattleAxeItem(Item.Properties properties) {
        super(properties);
    }
}
