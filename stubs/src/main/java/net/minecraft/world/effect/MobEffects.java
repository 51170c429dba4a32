// Stand-in for Minecraft: the vanilla status effects, registered.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class MobEffects {
    public static final Holder<MobEffect> SLOWNESS = register("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
    public static final Holder<MobEffect> WEAKNESS = register("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final Holder<MobEffect> NAUSEA = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final Holder<MobEffect> POISON = register("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    public static final Holder<MobEffect> GLOWING = register("glowing", MobEffectCategory.NEUTRAL, 0x94A061);

    /**
     * Effects here are plain, with no attribute modifiers or per-tick behaviour; in Minecraft
     * slowness cuts speed and poison hurts.
     */
    private static Holder<MobEffect> register(String name, MobEffectCategory category, int color) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name),
                new MobEffect(category, color));
    }
}
