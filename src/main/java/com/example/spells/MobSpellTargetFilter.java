package com.example.spells;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Keeps a mob caster's area spells off its allies. */
public final class MobSpellTargetFilter {
    private MobSpellTargetFilter() {
    }

    /**
     * True for a target on the caster's side (its team), so a spirit's spell spares its owner's
     * other spirits as well as the owner.
     */
    public static boolean shouldSkip(Mob caster, LivingEntity target) {
        return caster.isAlliedTo(target);
    }
}
