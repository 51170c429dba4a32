/*
 * A drink that, once finished, raises a server player's mana by a fixed amount without passing
 * maxMana. It also applies MAGIC_KNOWLEDGE at an amplifier derived from the potion's tier. The
 * stack then shrinks by one, and an emptied stack turns into a glass bottle.
 */
package com.example;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** Guide: drunk to restore mana, it gives Magic Knowledge; the changed mana is synced by PlayerDataManager. */
public class ManaPotionItem extends Item {

    private final int mana;
    private final int tier;

    public ManaPotionItem(Item.Properties properties, int mana, int tier) {
        super(properties);
        this.mana = mana;
        this.tier = tier;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Starts the drinking animation; the host calls finishUsingItem only after getUseDuration
        // ticks of holding.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 32 ticks, the same drinking time as a vanilla potion.
        return 32;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            PlayerData data = PlayerDataManager.get(player);
            // Capped at maxMana; for example mana 90, maxMana 100 and a potion worth 25 gives 100,
            // not 115.
            data.mana = Math.min(data.maxMana, data.mana + mana);
            // 3600 ticks is three minutes at 20 ticks per second; tier 1 gives amplifier 0, the
            // effect's first level.
            player.addEffect(new MobEffectInstance(ModMobEffects.MAGIC_KNOWLEDGE, 3600, tier - 1));
        }
        stack.shrink(1);
        // An emptied stack is replaced by the bottle; otherwise the shrunken stack stays in the
        // hand.
        return stack.isEmpty() ? new ItemStack(Items.GLASS_BOTTLE) : stack;
    }
}
