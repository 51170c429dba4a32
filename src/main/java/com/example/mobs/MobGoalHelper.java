/*
 * Gives a mob a spell-casting goal: addSpellAttackGoal takes the first spellCount skills from
 * MOB_SPELLS and adds a SpellAttackGoal at priority 2 through the goal selector accessor. While
 * the mob's target is alive and in line of sight, the goal casts each ready spell with the mob and
 * its magic tier as caster, then starts that spell's own cooldown.
 */
package com.example.mobs;

import com.example.Skill;
import com.example.mixin.MobGoalSelectorAccessor;
import com.example.spells.Spell;
import com.example.spells.SpellCasterContext;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public final class MobGoalHelper {
    /** Only spells that act through a SpellCasterContext. */
    private static final List<Skill> MOB_SPELLS = List.of(Skill.SHATTERING_STOMP);

    private MobGoalHelper() {
    }

    public static void addSpellAttackGoal(Mob mob, int magicTier, int spellCount) {
        // Clamps the count to the list: with one spell listed, a count of 0 gives none and a count
        // of 3 gives just the one. A negative count makes subList throw.
        List<Skill> spells = MOB_SPELLS.subList(0, Math.min(spellCount, MOB_SPELLS.size()));
        ((MobGoalSelectorAccessor) mob).adventurermod$getGoalSelector()
                .addGoal(2, new SpellAttackGoal(mob, magicTier, spells));
    }

    /** Claims no flags, so the mob still walks and fights. */
    private static final class SpellAttackGoal extends Goal {
        private final Mob mob;
        private final int magicTier;
        private final List<Skill> spells;
        /**
         * readyAt[i] is the tickCount from which spell i may be cast again; all start at 0, so
         * every spell is ready on the first tick.
         */
        private final int[] readyAt;

        SpellAttackGoal(Mob mob, int magicTier, List<Skill> spells) {
            this.mob = mob;
            this.magicTier = magicTier;
            this.spells = spells;
            this.readyAt = new int[spells.size()];
        }

        @Override
        public boolean canUse() {
            LivingEntity target = mob.getTarget();
            return target != null && target.isAlive();
        }

        @Override
        public void tick() {
            LivingEntity target = mob.getTarget();
            if (target == null || !mob.hasLineOfSight(target)) return;
            for (int i = 0; i < spells.size(); i++) {
                // On the mob's own tickCount, so the cooldown holds however often this goal ticks.
                if (mob.tickCount < readyAt[i]) continue;
                Spell spell = spells.get(i).spell();
                spell.cast(new SpellCasterContext(mob, magicTier));
                readyAt[i] = mob.tickCount + spell.cooldownTicks();
            }
        }
    }
}
