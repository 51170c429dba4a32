/*
 * Each frame it looks up the entity under the crosshair in MobLevelClientCache and, when a level
 * is cached for it, writes "Lv N" just right of the screen centre.
 */
package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The level tag of the mob under the crosshair, as MobLevelClientCache holds it. */
public final class MobLevelTagRenderer {
    private MobLevelTagRenderer() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "mob_level_tags"), MobLevelTagRenderer::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        var mob = Minecraft.getInstance().crosshairPickEntity;
        // -1 stands both for no entity and for no cached level, so the single level >= 0 test
        // covers both cases; a cached level of 0 is still drawn.
        int level = mob == null ? -1 : MobLevelClientCache.get(mob.getId());
        if (level >= 0) graphics.drawString(Minecraft.getInstance().font, "Lv " + level, graphics.guiWidth() / 2 + 8, graphics.guiHeight() / 2 - 4, 0xFFFFFFFF);
    }
}
