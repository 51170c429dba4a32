package com.example.client;

import com.example.WeaponMasteryType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/** The Adventurer's Codex: the player's level, stats, skills and weapon mastery. */
public class AdventurerCodexScreen extends Screen {
    public AdventurerCodexScreen() {
        super(Component.literal("Adventurer's Codex"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int y = 20;
        for (String line : AdventurerHud.statLines(ClientPlayerData.get())) graphics.drawString(font, line, width / 2 - 80, y += 12, -1);
        for (WeaponMasteryType type : WeaponMasteryType.values()) {
            graphics.drawString(font, type.masteryLabel() + " " + ClientMasteryState.getLevel(type) + "/10", width / 2 - 80, y += 12, -1);
        }
    }

    /** Keys reach an open screen instead of the key mappings, so the codex key closes it here. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!AdventurerKeybindings.CODEX_KEY.matches(event)) return super.keyPressed(event);
        Minecraft.getInstance().gui.setScreen(null);
        return true;
    }
}
