// Stand-in for Minecraft: a player's render state, with the player's entity id.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends LivingEntityRenderState {
    public int id;
}
