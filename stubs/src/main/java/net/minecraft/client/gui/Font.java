// Stand-in for Minecraft: the GUI font.
package net.minecraft.client.gui;

public class Font {
}
