/*
 * Works out a soup stack's broth tint from its SOUP_CONTENTS component by averaging the red, green
 * and blue channels of each effect's colour, always fully opaque. It has no settings, so its codec
 * is a unit codec for the one instance.
 */
package com.example.client;

import com.example.ModDataComponents;
import com.example.SoupContents;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Tints a homemade soup's broth ("adventurermod:soup_broth"): the average colour of its flowers'
 * effects, or a plain broth colour when it has none.
 */
public record SoupBrothTintSource() implements ItemTintSource {
    public static final MapCodec<SoupBrothTintSource> MAP_CODEC = MapCodec.unit(new SoupBrothTintSource());

    private static final int PLAIN_BROTH = 0xFFB5782E;

    @Override
    public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity) {
        SoupContents soup = stack.get(ModDataComponents.SOUP_CONTENTS);
        // A missing component or an empty effect list gives the fixed colour, which also keeps n
        // from being 0 below.
        if (soup == null || soup.effects().isEmpty()) return PLAIN_BROTH;
        int r = 0, g = 0, b = 0;
        for (SoupContents.Effect effect : soup.effects()) {
            int color = effect.effect().value().getColor();
            // Channels are summed separately so each can be averaged on its own.
            r += color >> 16 & 0xFF;
            g += color >> 8 & 0xFF;
            b += color & 0xFF;
        }
        int n = soup.effects().size();
        // Integer division per channel: effects 0xFF0000 and 0x0000FF give r 255/2 = 127 and b
        // 127, so 0xFF7F007F; division binds before the shifts and the ORs come last.
        return 0xFF000000 | r / n << 16 | g / n << 8 | b / n;
    }

    @Override
    public MapCodec<SoupBrothTintSource> type() {
        return MAP_CODEC;
    }
}
