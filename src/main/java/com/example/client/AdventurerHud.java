/*
 * Draws the player's stats as lines of text at the top left of the HUD, added as the last HUD
 * layer, only while the off hand holds Amaranth Paper. The lines come from statLines(), which the
 * codex screen also calls, so changing it changes both displays.
 */
package com.example.client;

import com.example.ModItems;
import com.example.PlayerData;
import com.example.Skill;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The adventurer's stats (ClientPlayerData), shown while the Amaranth Paper is in the off hand. */
public final class AdventurerHud {
    private AdventurerHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "adventurer_stats"), AdventurerHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (!mc.player.getOffhandItem().is(ModItems.AMARANTH_PAPER)) return;
        int y = 0;
        // y is raised before each draw, so the first line sits at 10 and each later one 10 pixels
        // lower, in opaque white.
        for (String line : statLines(ClientPlayerData.get())) graphics.drawString(mc.font, line, 10, y += 10, 0xFFFFFFFF);
    }

    /** The stats the paper shows; the codex shows them too. */
    static List<String> statLines(PlayerData data) {
        return List.of("Level " + data.level, "Magic " + data.magicTier + " (" + data.magicExp + " XP)",
                "Mana " + data.mana + "/" + data.maxMana, "Tier 2: " + skills(data.skillTier2, data.skillTier2B),
                "Tier 4: " + skills(data.skillTier4, data.skillTier4B));
    }

    private static String skills(Skill a, Skill b) {
        // An empty slot shows as "-", so one chosen skill reads "PSYCHIC / -".
        return (a == null ? "-" : a.name()) + " / " + (b == null ? "-" : b.name());
    }
}
