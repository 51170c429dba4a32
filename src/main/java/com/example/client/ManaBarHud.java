package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The mana bar: the player's mana out of maxMana, from ClientPlayerData. */
public final class ManaBarHud {
    private ManaBarHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "mana_bar"), ManaBarHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    }
}
