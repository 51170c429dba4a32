// Stand-in for Minecraft: the GUI font (nothing of it is read).
package net.minecraft.client.gui;

public class Font {
}
