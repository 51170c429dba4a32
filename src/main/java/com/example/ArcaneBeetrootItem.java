/*
 * Gives the entity that finishes using this item the KNOWLEDGE mob effect, with a duration and
 * amplifier fixed when the item is built, then lets Item's default finish handling decide what
 * stack is returned.
 */
package com.example;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** effectDuration in ticks. */
public class ArcaneBeetrootItem extends Item {

    private final int effectDuration;
    /**
     * Passed straight to MobEffectInstance as its amplifier, where 0 means the effect's first
     * level.
     */
    private final int amplifier;

    public ArcaneBeetrootItem(Item.Properties properties, int effectDuration, int amplifier) {
        super(properties);
        this.effectDuration = effectDuration;
        this.amplifier = amplifier;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only the server adds the effect, so the client's copy of the level never applies it a
        // second time.
        if (!level.isClientSide()) entity.addEffect(new MobEffectInstance(ModMobEffects.KNOWLEDGE, effectDuration, amplifier));
        return super.finishUsingItem(stack, level, entity);
    }
}
