// Stand-in for Fabric API: per-screen mouse events; a screen's events are cleared when it is laid out again.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

/**
 * Fabric keeps these events on the screen itself; here a weak map holds them, and they are dropped
 * only by clear or when the screen is collected.
 */
public final class ScreenMouseEvents {
    private static final Map<Screen, Event<AllowMouseClick>> ALLOW_CLICK = new WeakHashMap<>();

    private ScreenMouseEvents() {
    }

    public static Event<AllowMouseClick> allowMouseClick(Screen screen) {
        return ALLOW_CLICK.computeIfAbsent(screen, s -> EventFactory.createArrayBacked(AllowMouseClick.class,
                listeners -> (sc, event) -> {
                    for (AllowMouseClick listener : listeners) if (!listener.allowMouseClick(sc, event)) return false;
                    return true;
                }));
    }

    public static void clear(Screen screen) { ALLOW_CLICK.remove(screen); }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(Screen screen, MouseButtonEvent event);
    }
}
