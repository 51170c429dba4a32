package com.example.spells;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Keeps a mob caster's area spells off its allies. */
public final class MobSpellTargetFilter {
    private MobSpellTargetFilter() {
    }

    /** On the caster's team, so a spirit's spell spares its owner's other spirits too. */
    public static boolean shouldSkip(Mob caster, LivingEntity target) {
        return caster.isAlliedTo(target);
    }
}
