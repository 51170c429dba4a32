package com.example.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The Adventurer's Codex: the player's level, stats, skills and weapon mastery. */
public class AdventurerCodexScreen extends Screen {
    public AdventurerCodexScreen() {
        super(Component.literal("Adventurer's Codex"));
    }
}
