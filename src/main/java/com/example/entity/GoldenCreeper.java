/*
 * Hostile mob with no behaviour beyond Monster's; ModEntityTypes builds it through this
 * constructor under the monster category.
 */
package com.example.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GoldenCreeper extends Monster {

    public GoldenCreeper(EntityType<? extends GoldenCreeper> type, Level level) {
        super(type, level);
    }
}
