// Stand-in for Minecraft: a mouse press at a GUI position, with its button and GLFW modifier bits.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
}
