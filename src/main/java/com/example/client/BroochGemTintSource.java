package com.example.client;

import com.example.BroochRoll;
import com.example.ModDataComponents;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Tints a brooch's gem ("adventurermod:brooch_gem") in its rarity's colour, the colour its tooltip
 * name has; an unrolled brooch stays untinted.
 */
public record BroochGemTintSource() implements ItemTintSource {
    public static final MapCodec<BroochGemTintSource> MAP_CODEC = MapCodec.unit(new BroochGemTintSource());

    @Override
    public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity) {
        BroochRoll roll = stack.get(ModDataComponents.ROLLED_BROOCH);
        return roll == null ? -1 : 0xFF000000 | roll.rarity().color().getColor();
    }

    @Override
    public MapCodec<BroochGemTintSource> type() {
        return MAP_CODEC;
    }
}
