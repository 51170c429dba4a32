// Stand-in for Minecraft: draws GUI and HUD elements (nothing drawn is called yet).
package net.minecraft.client.gui;

public class GuiGraphics {
}
