// Stand-in for Minecraft: mouse presses on the open screen, asking Fabric's allowMouseClick first.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

public class MouseHandler {
    public boolean press(double x, double y, int button, int modifiers) {
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen == null) return false;
        MouseButtonEvent event = new MouseButtonEvent(x, y, button, modifiers);
        // This stub asks only allowMouseClick; Fabric also fires beforeMouseClick and
        // afterMouseClick.
        if (!ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, event)) return true;
        return screen.mouseClicked(event, false);
    }
}
