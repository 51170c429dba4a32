/*
 * Mixin accessor: casting a Mob to this interface returns its goal selector, which MobGoalHelper
 * uses to add goals from outside the class.
 */
package com.example.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the protected Mob#goalSelector for MobGoalHelper. */
@Mixin(Mob.class)
public interface MobGoalSelectorAccessor {

    @Accessor("goalSelector")
    GoalSelector adventurermod$getGoalSelector();
}
