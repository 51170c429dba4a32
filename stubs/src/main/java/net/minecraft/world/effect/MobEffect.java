// Stand-in for Minecraft: a status effect type.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffect {
    public static final Codec<Holder<MobEffect>> CODEC = BuiltInRegistries.MOB_EFFECT.holderByNameCodec();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Slashes in the path stay as they are here, while Minecraft's MobEffect turns them into dots.
     */
    public String getDescriptionId() {
        var id = BuiltInRegistries.MOB_EFFECT.getKey(this);
        return "effect." + id.getNamespace() + "." + id.getPath();
    }

    public MobEffectCategory getCategory() { return category; }
    public int getColor() { return color; }
}
