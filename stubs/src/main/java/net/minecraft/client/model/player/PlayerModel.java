// Stand-in for Minecraft: the player model.
package net.minecraft.client.model.player;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel extends EntityModel<AvatarRenderState> {
    /**
     * Takes no slim flag, unlike Minecraft's constructor.
     */
    public PlayerModel(ModelPart root) { super(root); }
}
