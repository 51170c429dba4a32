/*
 * Each frame it checks the four skill slots in the synced PlayerData and, for each filled slot
 * whose spell has a cooldown ending after the current game time, writes the spell id and seconds
 * left, stacking upward from 40 pixels above the bottom.
 */
package com.example.client;

import com.example.PlayerData;
import com.example.Skill;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

/** The cooldowns of the spells in the player's skill slots, from ClientPlayerData. */
public final class SpellCooldownHud {
    private SpellCooldownHud() {}

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "spell_cooldowns"), SpellCooldownHud::render);
    }

    /** Until its end (a game time), in seconds rounded up. */
    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        PlayerData data = ClientPlayerData.get();
        int y = graphics.guiHeight() - 40;
        for (Skill skill : new Skill[] {data.skillTier2, data.skillTier2B, data.skillTier4, data.skillTier4B}) {
            // Cooldowns are keyed by spell id; an empty slot or a missing entry leaves end null,
            // so left is 0 and nothing is drawn.
            Long end = skill == null ? null : data.cooldowns.get(skill.spell().id());
            long left = end == null ? 0 : end - mc.level.getGameTime();
            // (left + 19) / 20 turns ticks to seconds: 21 ticks give 2s, 20 give 1s; y -= 10 runs
            // first, so the first row sits 50 pixels above the bottom.
            if (left > 0) graphics.drawString(mc.font, skill.spell().id() + " " + (left + 19) / 20 + "s", 10, y -= 10, 0xFFFFAA00);
        }
    }
}
