/*
 * Scales a mob's max health and attack damage by its level: each attribute gets one modifier of
 * level times 0.1 on its base value, and health is then refilled to the new maximum.
 */
package com.example.mobs;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class MobScaler {
    private static final double BONUS_PER_LEVEL = 0.1;
    private static final Identifier SCALE_ID = Identifier.fromNamespaceAndPath("adventurermod", "level_scale");

    private MobScaler() {
    }

    public static void applyScale(Mob mob, int level) {
        AttributeInstance health = mob.getAttribute(Attributes.MAX_HEALTH);
        AttributeInstance damage = mob.getAttribute(Attributes.ATTACK_DAMAGE);
        // A fixed id replaces an earlier scaling instead of stacking on it.
        for (AttributeInstance inst : new AttributeInstance[] {health, damage}) {
            // A mob without an attack damage attribute gets only the health scaling.
            if (inst == null) continue;
            inst.removeModifier(SCALE_ID);
            // ADD_MULTIPLIED_BASE adds base times amount: level 5 gives +50%, so a base of 20
            // health becomes 30.
            inst.addPermanentModifier(new AttributeModifier(SCALE_ID, level * BONUS_PER_LEVEL,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        mob.setHealth(mob.getMaxHealth());
    }
}
