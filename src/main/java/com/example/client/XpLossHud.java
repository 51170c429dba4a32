/*
 * onXpLoss appends a timestamped toast; render removes those older than XpToastHud.SHOW_MS,
 * sharing that lifetime, then draws the rest as red "-N XP" lines down the right edge, oldest on
 * top.
 */
package com.example.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** Toasts for experience lost (XpLossPacket), shown for a few seconds each. */
public final class XpLossHud {
    record Toast(int amount, long shownAtMs) {}

    static final List<Toast> TOASTS = new ArrayList<>();

    public static void onXpLoss(int amount) {
        TOASTS.add(new Toast(amount, System.currentTimeMillis()));
    }

    private XpLossHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "xp_loss"), XpLossHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        TOASTS.removeIf(t -> System.currentTimeMillis() - t.shownAtMs() > XpToastHud.SHOW_MS);
        // First line at 110, between the gain toasts starting at 50 and the coin toasts at 160;
        // enough toasts in one list run into the next.
        int y = 100;
        for (Toast t : TOASTS) {
            graphics.drawString(Minecraft.getInstance().font, "-" + t.amount() + " XP", graphics.guiWidth() - 110, y += 10, 0xFFFF4040);
        }
    }
}
