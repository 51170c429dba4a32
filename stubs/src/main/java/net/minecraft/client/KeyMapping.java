// Stand-in for Minecraft: a named key; presses queue clicks that consumeClick takes one at a time.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int keyCode;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public String getName() { return name; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() { return down; }

    public boolean matches(KeyEvent event) { return event.key() == keyCode; }

    /**
     * Unlike Minecraft, where setDown only stores the down state, a press here also queues a
     * click, or, while a screen is open, goes to its keyPressed instead.
     */
    public void setDown(boolean down) {
        Screen screen = Minecraft.getInstance().gui.screen();
        if (down && screen != null) { screen.keyPressed(new KeyEvent(keyCode, 0, 0)); return; }
        if (down) clickCount++;
        this.down = down;
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = new Category(Identifier.withDefaultNamespace("movement"));
        public static final Category GAMEPLAY = new Category(Identifier.withDefaultNamespace("gameplay"));

        public static Category register(Identifier id) { return new Category(id); }
    }
}
