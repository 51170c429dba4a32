package com.example.client.entity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * The model layers of the mod's mobs. Each mob's model is one body box of the mob's size (in
 * model units, 16 to a block), textured from its 64 x 64 entity texture.
 */
public final class ModEntityModelLayers {
    public static final ModelLayerLocation MINOTAUR = layer("minotaur");
    public static final ModelLayerLocation STARVY = layer("starvy");
    public static final ModelLayerLocation NIGHTSTALKER_DRAKE = layer("nightstalker_drake");
    public static final ModelLayerLocation DENIZEN = layer("denizen");
    public static final ModelLayerLocation GOLDEN_CREEPER = layer("golden_creeper");

    private ModEntityModelLayers() {}

    public static void registerModelLayers() {
        EntityModelLayerRegistry.registerModelLayer(MINOTAUR, () -> body(12, 30, 8));
        EntityModelLayerRegistry.registerModelLayer(STARVY, () -> body(6, 4, 10));
        EntityModelLayerRegistry.registerModelLayer(NIGHTSTALKER_DRAKE, () -> body(24, 20, 40));
        EntityModelLayerRegistry.registerModelLayer(DENIZEN, () -> body(8, 24, 6));
        EntityModelLayerRegistry.registerModelLayer(GOLDEN_CREEPER, () -> body(8, 26, 8));
    }

    /** The model baked from a layer, for the mob renderers. */
    static EntityModel<LivingEntityRenderState> model(EntityRendererProvider.Context context, ModelLayerLocation layer) {
        return new EntityModel<>(context.bakeLayer(layer)) {};
    }

    /** A box standing on the ground, centred on the entity. */
    private static LayerDefinition body(float width, float height, float depth) {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-width / 2, -height, -depth / 2, width, height, depth), PartPose.offset(0, 24, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    private static ModelLayerLocation layer(String name) {
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath("adventurermod", name), "main");
    }
}
