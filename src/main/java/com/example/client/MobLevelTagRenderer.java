package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The level tags over mobs whose level MobLevelClientCache holds. */
public final class MobLevelTagRenderer {
    private MobLevelTagRenderer() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "mob_level_tags"), MobLevelTagRenderer::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    }
}
