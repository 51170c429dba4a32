package com.example.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The Adventurer's Guide book, showing GuideBookContent's pages two at a time. */
public class AdventurersGuideScreen extends Screen {
    public AdventurersGuideScreen() {
        super(Component.literal("Adventurer's Guide"));
    }
}
