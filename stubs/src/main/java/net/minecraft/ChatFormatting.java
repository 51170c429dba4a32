// Stand-in for Minecraft: the chat colours (RGB).
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA), BLUE(0x5555FF), RED(0xFF5555),
    WHITE(0xFFFFFF);
    private final Integer color;
    ChatFormatting(Integer color) { this.color = color; }
    public Integer getColor() { return color; }
}
