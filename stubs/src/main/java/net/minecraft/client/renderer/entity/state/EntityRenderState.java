// Stand-in for Minecraft: what an entity renderer copies from its entity each frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public int outlineColor;
}
