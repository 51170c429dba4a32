/*
 * Collects XP gain toasts from onXpGain and draws them each frame down the right edge, oldest on
 * top. SHOW_MS is also the lifetime of XpLossHud and CoinToastHud toasts and OldBundleRewardHud's
 * rows.
 */
package com.example.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** Toasts for experience gained (XpGainPacket), shown for a few seconds each. */
public final class XpToastHud {
    record Toast(String label, int amount, long shownAtMs) {}

    /**
     * 3000 ms, three seconds; changing it changes all four displays.
     */
    static final long SHOW_MS = 3000;
    static final List<Toast> TOASTS = new ArrayList<>();

    public static void onXpGain(String label, int amount) {
        TOASTS.add(new Toast(label, amount, System.currentTimeMillis()));
    }

    private XpToastHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "xp_toast"), XpToastHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Pruning runs before drawing; the strict > keeps a toast aged exactly 3000 ms for one
        // more frame.
        TOASTS.removeIf(t -> System.currentTimeMillis() - t.shownAtMs() > SHOW_MS);
        int y = 40;
        for (Toast t : TOASTS) {
            // Amount 25 with label L draws "+25 L XP"; the first line is at 50 because y += 10
            // runs first.
            graphics.drawString(Minecraft.getInstance().font, "+" + t.amount() + " " + t.label() + " XP", graphics.guiWidth() - 110, y += 10, 0xFF80FF20);
        }
    }
}
