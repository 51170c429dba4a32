// Stand-in for Minecraft: a potion type (its name and effects are not kept).
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    public Potion(String name, MobEffectInstance... effects) {
    }
}
