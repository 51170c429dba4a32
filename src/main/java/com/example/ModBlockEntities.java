/*
 * Registers each block entity type of the mod under the "adventurermod" namespace, binding a
 * constructor to the blocks that may carry that entity. Registration happens in the static field
 * initializers when the class first loads. The empty initialize method exists only to force that
 * loading at a chosen time.
 */
package com.example;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {

    public static final BlockEntityType<ManaWellBlockEntity> MANA_WELL =
            register("mana_well",
                    FabricBlockEntityTypeBuilder.create(ManaWellBlockEntity::new, ModBlocks.MANA_WELL).build());

    /**
     * The standing and wall torch blocks share one entity type, so either block can host it.
     */
    public static final BlockEntityType<MagicBlazeTorchBlockEntity> MAGIC_BLAZE_TORCH =
            register("magic_blaze_torch",
                    FabricBlockEntityTypeBuilder.create(MagicBlazeTorchBlockEntity::new,
                            ModBlocks.MAGIC_BLAZE_TORCH, ModBlocks.MAGIC_BLAZE_TORCH_WALL).build());

    public static final BlockEntityType<ChallengerChestBlockEntity> CHALLENGER_CHEST =
            register("challenger_chest",
                    FabricBlockEntityTypeBuilder.create(ChallengerChestBlockEntity::new, ModBlocks.CHALLENGER_CHEST).build());

    /**
     * IronFrameBlockEntity passes this type to its super constructor.
     */
    public static final BlockEntityType<IronFrameBlockEntity> IRON_FRAME =
            register("iron_frame",
                    FabricBlockEntityTypeBuilder.create(IronFrameBlockEntity::new, ModBlocks.IRON_FRAME).build());

    public static final BlockEntityType<SandwichBlockEntity> SANDWICH =
            register("sandwich",
                    FabricBlockEntityTypeBuilder.create(SandwichBlockEntity::new, ModBlocks.SANDWICH).build());

    public static final BlockEntityType<EndFrameLockBlockEntity> END_FRAME_LOCK =
            register("end_frame_lock",
                    FabricBlockEntityTypeBuilder.create(EndFrameLockBlockEntity::new, ModBlocks.END_FRAME_LOCK).build());

    /**
     * Builds the registry key from the fixed namespace and the given path, then returns the
     * registered type so it can be stored in the field.
     */
    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType<T> type) {
        var key = ResourceKey.create(
                Registries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name)
        );
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, key, type);
    }

    /**
     * The empty body is intentional; calling it loads the class and runs the registrations above.
     */
    public static void initialize() {
    }
}
