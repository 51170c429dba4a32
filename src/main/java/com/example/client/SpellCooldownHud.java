package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The cooldowns of the spells in the player's skill slots, from ClientPlayerData. */
public final class SpellCooldownHud {
    private SpellCooldownHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "spell_cooldowns"), SpellCooldownHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    }
}
