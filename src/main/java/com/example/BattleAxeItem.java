package com.example;

import net.minecraft.world.item.Item;

/**
 * The battle axe (ModItems.BATTLE_AXE).
 */
public class BattleAxeItem extends Item {

    public BattleAxeItem(Item.Properties properties) {
        super(properties);
    }
}
