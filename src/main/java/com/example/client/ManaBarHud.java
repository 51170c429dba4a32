/*
 * Draws the mana bar in the bottom-left corner every frame from ClientPlayerData, so it shows the
 * last synced values: an 80-pixel dark track, a blue fill over it, and the "mana/maxMana" text
 * above.
 */
package com.example.client;

import com.example.PlayerData;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The mana bar: the player's mana out of maxMana, from ClientPlayerData. */
public final class ManaBarHud {
    private ManaBarHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "mana_bar"), ManaBarHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        PlayerData data = ClientPlayerData.get();
        int x = 10, y = graphics.guiHeight() - 20;
        graphics.fill(x, y, x + 80, y + 5, 0xFF202040);
        // The fill width is 80 * mana / maxMana in integer maths, e.g. 30 of 120 mana gives 20
        // pixels; the maxMana check avoids dividing by zero and leaves only the track.
        if (data.maxMana > 0) graphics.fill(x, y, x + 80 * data.mana / data.maxMana, y + 5, 0xFF3060FF);
        graphics.drawString(Minecraft.getInstance().font, data.mana + "/" + data.maxMana, x, y - 10, 0xFF80A0FF);
    }
}
