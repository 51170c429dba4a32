package com.example;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Every block is a static field registered while this class initializes. ModItems and
 * ModBlockEntities read these fields, so this class loads before their block items and types.
 */
public class ModBlocks {

    public static final Block MANA_WELL = register("mana_well", ManaWellBlock::new, BlockBehaviour.Properties.of());

    public static final Block CHALLENGER_CHEST = register("challenger_chest", ChallengerChestBlock::new,
            BlockBehaviour.Properties.of());

    /**
     * noOcclusion because the frame draws no model of its own: a full opaque cube would hide its
     * neighbours' faces. IronFrameBlock.getDestroyProgress only bites with
     * requiresCorrectToolForDrops.
     */
    public static final Block IRON_FRAME = register("iron_frame", IronFrameBlock::new,
            BlockBehaviour.Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops().noOcclusion());

    public static final Block NIGHTSTALKER_DRAKE_EGG = register("nightstalker_drake_egg", Block::new,
            BlockBehaviour.Properties.of());

    /**
     * The standing and the wall torch share one block entity type (ModBlockEntities) and one item
     * (MagicBlazeTorchItem).
     */
    public static final Block MAGIC_BLAZE_TORCH = register("magic_blaze_torch", MagicBlazeTorchBlock::new,
            BlockBehaviour.Properties.of().noCollision());

    public static final Block MAGIC_BLAZE_TORCH_WALL = register("magic_blaze_wall_torch", MagicBlazeTorchBlock::new,
            BlockBehaviour.Properties.of().noCollision());

    /** Placed only by the homemade sandwich, so it has no block item. */
    public static final Block SANDWICH = register("sandwich", SandwichBlock::new, BlockBehaviour.Properties.of());

    public static final Block END_FRAME_LOCK = register("end_frame_lock", EndFrameLockBlock::new,
            BlockBehaviour.Properties.of());

    /**
     * Registers under adventurermod:name. The id is set on the properties before the block is
     * built, as the host requires.
     */
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> blockFactory,
                                  BlockBehaviour.Properties settings) {
        ResourceKey<Block> blockKey = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("adventurermod", name));
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, blockFactory.apply(settings.setId(blockKey)));
    }
}
