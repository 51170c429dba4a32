// Stand-in for Minecraft: the camera as the frame is drawn (nothing kept).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
