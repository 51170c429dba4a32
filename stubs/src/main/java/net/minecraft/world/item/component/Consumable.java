// Stand-in for Minecraft: how long an item takes to consume and what it does then.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.consume_effects.ConsumeEffect;

/**
 * Keeps only consume time and effects; Minecraft's also holds animation, sound and particle
 * settings.
 */
public record Consumable(float consumeSeconds, List<ConsumeEffect> onConsumeEffects) {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private float consumeSeconds = 1.6f;
        private final List<ConsumeEffect> effects = new ArrayList<>();

        public Builder consumeSeconds(float consumeSeconds) {
            this.consumeSeconds = consumeSeconds;
            return this;
        }

        public Builder onConsume(ConsumeEffect effect) {
            effects.add(effect);
            return this;
        }

        public Consumable build() { return new Consumable(consumeSeconds, List.copyOf(effects)); }
    }
}
