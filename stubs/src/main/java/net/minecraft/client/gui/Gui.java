// Stand-in for Minecraft: the open screen; a screen opened is laid out at the GUI size, the old one removed.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private Screen screen;
    public Screen screen() { return screen; }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(WIDTH, HEIGHT);
    }
}
