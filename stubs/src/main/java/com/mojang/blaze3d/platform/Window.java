// Stand-in for Minecraft: the game window, a real hidden GLFW window.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    private final long handle;

    public Window(int width, int height) {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW needs a display");
        // Hidden and without an OpenGL context, unlike Minecraft's visible OpenGL window.
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
    }

    public long handle() { return handle; }
    public int getWidth() { int[] w = new int[1]; GLFW.glfwGetFramebufferSize(handle, w, null); return w[0]; }
    public int getHeight() { int[] h = new int[1]; GLFW.glfwGetFramebufferSize(handle, null, h); return h[0]; }
    public void setWindowed(int width, int height) { GLFW.glfwSetWindowSize(handle, width, height); }
}
