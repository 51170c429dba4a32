package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The adventurer's stats (ClientPlayerData), shown while the Amaranth Paper is in the off hand. */
public final class AdventurerHud {
    private AdventurerHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "adventurer_stats"), AdventurerHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    }
}
