package com.example.client;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;

/**
 * The buttons of a coin pouch's container screen: convert coins into the next or the previous
 * tier (guide: Currency). A press goes to the open menu as a menu button click, the way vanilla's
 * stonecutter and loom buttons do: 0 is the next tier, 1 the previous.
 */
public final class CoinPouchButtons {
    public static final int NEXT_TIER = 0;
    public static final int PREVIOUS_TIER = 1;

    /** The buttons stand right of the 176-wide container background. */
    private static final int BACKGROUND_WIDTH = 176;
    private static final int WIDTH = 80;

    private CoinPouchButtons() {}

    public static void install(ContainerScreen screen) {
        int x = (screen.width - BACKGROUND_WIDTH) / 2 + BACKGROUND_WIDTH + 4;
        int y = screen.height / 2 - 22;
        Screens.getButtons(screen).add(button(screen, "Next Tier", NEXT_TIER, x, y));
        Screens.getButtons(screen).add(button(screen, "Previous Tier", PREVIOUS_TIER, x, y + 24));
    }

    private static Button button(ContainerScreen screen, String label, int id, int x, int y) {
        return Button.builder(Component.literal(label), b -> Minecraft.getInstance().gameMode
                        .handleInventoryButtonClick(screen.getMenu().containerId, id))
                .bounds(x, y, WIDTH, 20)
                .build();
    }
}
