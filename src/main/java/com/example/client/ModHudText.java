package com.example.client;

import com.example.network.ModHudTextPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** A line of text the server puts on the HUD for a while (ModHudTextPayload); a new one replaces the last. */
public final class ModHudText {
    /** The text shown now, or null; and when it came, for its duration. */
    static ModHudTextPayload current;
    static long shownAtMs;

    private ModHudText() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ModHudTextPayload.TYPE, (payload, context) -> {
            current = payload;
            shownAtMs = System.currentTimeMillis();
        });
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "hud_text"), ModHudText::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (current == null) return;
        long left = current.durationTicks() - (System.currentTimeMillis() - shownAtMs) / 50;
        if (left <= 0) {
            current = null;
            return;
        }
        // Fades out over the last fadeTicks.
        int color = (int) (left < current.fadeTicks() ? 255 * left / current.fadeTicks() : 255) << 24 | 0xFFFFFF;
        int x = graphics.guiWidth() / 2, y = graphics.guiHeight() / 2 - 40 + (int) current.yOffset();
        graphics.drawCenteredString(Minecraft.getInstance().font, current.text(), x, y, color);
        if (!current.subtitle().isEmpty()) graphics.drawCenteredString(Minecraft.getInstance().font, current.subtitle(), x, y + 12, color);
    }
}
