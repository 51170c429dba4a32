// Stand-in for Minecraft: draws GUI and HUD elements; here it records what was drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(Object what, int x, int y, int color) {}
    public final List<Drawn> drawn = new ArrayList<>();
    public int guiWidth() { return Gui.WIDTH; }
    public int guiHeight() { return Gui.HEIGHT; }
    public void drawString(Font font, String text, int x, int y, int color) { drawn.add(new Drawn(text, x, y, color)); }
    /**
     * Records x as given, not shifted left by half the text width as Minecraft's centring does.
     */
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawn.add(new Drawn(text, x, y, color)); }
    public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) { drawn.add(new Drawn(text.getString(), x, y, color)); }
    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add(new Drawn("fill to " + x2 + "," + y2, x1, y1, color)); }
    public void renderItem(ItemStack stack, int x, int y) { drawn.add(new Drawn(stack, x, y, 0)); }
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) { drawn.add(new Drawn(sprite, x, y, 0)); }
}
