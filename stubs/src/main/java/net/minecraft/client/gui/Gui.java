// Stand-in for Minecraft: the open screen; a screen opened is laid out at the GUI size, the old one removed.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public class Gui {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private Screen screen;
    public static Identifier getMobEffectSprite(Holder<MobEffect> effect) {
        Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
        return Identifier.fromNamespaceAndPath(id.getNamespace(), "mob_effect/" + id.getPath());
    }
    public Screen screen() { return screen; }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(WIDTH, HEIGHT);
    }
}
