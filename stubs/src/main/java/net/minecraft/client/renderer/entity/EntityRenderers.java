// Stand-in for Minecraft: the entity renderers the client makes when it loads its resources.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;

public final class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private EntityRenderers() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<EntityType<?>, EntityRenderer<?, ?>> createEntityRenderers(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        // Fixed renderers for players, zombies and skeletons replace any provider's for those
        // types; Minecraft keeps player renderers apart and has full mob renderers.
        renderers.put(EntityTypes.PLAYER, new AvatarRenderer<>(context));
        renderers.put(EntityTypes.ZOMBIE, new Plain(context));
        renderers.put(EntityTypes.SKELETON, new Plain(context));
        renderers.forEach((type, renderer) -> {
            if (renderer instanceof LivingEntityRenderer<?, ?, ?> living) {
                LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(
                        (EntityType<? extends LivingEntity>) type, living, layer -> ((LivingEntityRenderer) living).addLayer(layer), context);
            }
        });
        return renderers;
    }

    private static final class Plain extends LivingEntityRenderer<LivingEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
        Plain(EntityRendererProvider.Context context) {
            super(context, new EntityModel<>(new ModelPart()) {}, 0.5F);
        }

        @Override
        public LivingEntityRenderState createRenderState() { return new LivingEntityRenderState(); }

        @Override
        public Identifier getTextureLocation(LivingEntityRenderState state) {
            return Identifier.withDefaultNamespace("textures/entity/plain.png");
        }
    }
}
