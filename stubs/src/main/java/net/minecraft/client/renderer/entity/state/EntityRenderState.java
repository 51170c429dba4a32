// Stand-in for Minecraft: what an entity renderer copies from its entity each frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    /** The glow outline's colour (the team colour of a glowing entity), 0 for none. */
    public int outlineColor;
}
