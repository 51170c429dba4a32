package com.example.mobs;

import com.example.Skill;
import com.example.mixin.MobGoalSelectorAccessor;
import com.example.spells.Spell;
import com.example.spells.SpellCasterContext;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Gives mobs goals the vanilla AI lacks. */
public final class MobGoalHelper {
    /** The spells a mob can cast: only those that act through a SpellCasterContext. */
    private static final List<Skill> MOB_SPELLS = List.of(Skill.SHATTERING_STOMP);

    private MobGoalHelper() {
    }

    /**
     * Makes the mob cast its first {@code spellCount} mob spells at its target, each as soon as
     * its cooldown allows, at the given magic tier.
     */
    public static void addSpellAttackGoal(Mob mob, int magicTier, int spellCount) {
        List<Skill> spells = MOB_SPELLS.subList(0, Math.min(spellCount, MOB_SPELLS.size()));
        ((MobGoalSelectorAccessor) mob).adventurermod$getGoalSelector()
                .addGoal(2, new SpellAttackGoal(mob, magicTier, spells));
    }

    /** Runs alongside the mob's other goals (it claims no flags), so it still walks and fights. */
    private static final class SpellAttackGoal extends Goal {
        private final Mob mob;
        private final int magicTier;
        private final List<Skill> spells;
        /** The mob's tickCount at which each spell may be cast again. */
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
                // Counted on the mob's own tickCount, so the cooldown holds however often the
                // selector ticks this goal.
                if (mob.tickCount < readyAt[i]) continue;
                Spell spell = spells.get(i).spell();
                spell.cast(new SpellCasterContext(mob, magicTier));
                readyAt[i] = mob.tickCount + spell.cooldownTicks();
            }
        }
    }
}
