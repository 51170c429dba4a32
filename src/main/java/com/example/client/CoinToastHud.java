/*
 * Keeps a list of coin pickup toasts that onCoinPickup appends to and the registered HUD element
 * draws every frame. render first drops toasts older than XpToastHud.SHOW_MS, so these share the
 * XP toasts' lifetime, then stacks the rest down the right edge, oldest on top.
 */
package com.example.client;

import com.example.CoinBundleContents;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** Toasts for coins that went into the coin bundles on pickup (CoinPickupToastPacket). */
public final class CoinToastHud {
    record Toast(CoinBundleContents.Tier tier, int amount, long shownAtMs) {}

    static final List<Toast> TOASTS = new ArrayList<>();

    /** The ordinal is CoinBundleContents.Tier's, as the server sends it. */
    public static void onCoinPickup(int tierOrdinal, int amount) {
        // The ordinal indexes Tier.values() directly, so it must lie inside the enum's range; the
        // timestamp is what render's expiry check measures against.
        TOASTS.add(new Toast(CoinBundleContents.Tier.values()[tierOrdinal], amount, System.currentTimeMillis()));
    }

    private CoinToastHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "coin_toast"), CoinToastHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        TOASTS.removeIf(t -> System.currentTimeMillis() - t.shownAtMs() > XpToastHud.SHOW_MS);
        int y = 150;
        for (Toast t : TOASTS) {
            String coins = " " + t.tier().name().toLowerCase() + " coins";
            // y += 10 runs before each draw, so the first line lands at 160 and the next at 170;
            // the text is the amount plus the lower-cased tier name, such as "+5 <tier> coins".
            graphics.drawString(Minecraft.getInstance().font, "+" + t.amount() + coins, graphics.guiWidth() - 110, y += 10, 0xFFFFD700);
        }
    }
}
