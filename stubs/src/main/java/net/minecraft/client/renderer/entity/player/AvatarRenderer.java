// Stand-in for Minecraft: draws players.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class AvatarRenderer<T extends Player> extends LivingEntityRenderer<T, AvatarRenderState, PlayerModel> {
    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel(new ModelPart()), 0.5F);
    }

    @Override
    public AvatarRenderState createRenderState() { return new AvatarRenderState(); }

    /**
     * Always the default wide skin here; Minecraft returns each player's own skin texture.
     */
    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }
}
