/*
 * Registers five beneficial mob effects under "adventurermod" and keeps their registry holders as
 * static fields. Each effect carries only a category and a colour, with no behaviour of its own.
 * Calling the empty initialize() loads the class, which runs the registrations.
 */
package com.example;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** The knowledge effects food grants (guide: Helpful Effects), boosting Level or stat XP gain. */
public final class ModMobEffects {
    public static final Holder<MobEffect> KNOWLEDGE = register("knowledge", 0x3F76E4);
    public static final Holder<MobEffect> STRENGTH_KNOWLEDGE = register("strength_knowledge", 0xB02E26);
    public static final Holder<MobEffect> DEFENCE_KNOWLEDGE = register("defence_knowledge", 0x9D9D97);
    public static final Holder<MobEffect> AGILITY_KNOWLEDGE = register("agility_knowledge", 0x80C71F);
    public static final Holder<MobEffect> MAGIC_KNOWLEDGE = register("magic_knowledge", 0x8932B8);

    public static void initialize() {
    }

    private static Holder<MobEffect> register(String name, int color) {
        // The empty braces make an anonymous subclass with no overrides. The colour is packed RGB,
        // so 0x3F76E4 is red 0x3F, green 0x76 and blue 0xE4.
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("adventurermod", name),
                new MobEffect(MobEffectCategory.BENEFICIAL, color) {});
    }
}
