package com.example;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** ModItems and ModBlockEntities read these fields, so this class loads before them. */
public class ModBlocks {

    public static final Block MANA_WELL = register("mana_well", ManaWellBlock::new, BlockBehaviour.Properties.of());

    public static final Block CHALLENGER_CHEST = register("challenger_chest", ChallengerChestBlock::new,
            BlockBehaviour.Properties.of());

    /** noOcclusion: it draws no model of its own; IronFrameBlock.getDestroyProgress needs requiresCorrectToolForDrops. */
    public static final Block IRON_FRAME = register("iron_frame", IronFrameBlock::new,
            BlockBehaviour.Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops().noOcclusion());

    public static final Block NIGHTSTALKER_DRAKE_EGG = register("nightstalker_drake_egg", Block::new,
            BlockBehaviour.Properties.of());

    public static final Block MAGIC_BLAZE_TORCH = register("magic_blaze_torch", MagicBlazeTorchBlock::new,
            BlockBehaviour.Properties.of().noCollision());

    public static final Block MAGIC_BLAZE_TORCH_WALL = register("magic_blaze_wall_torch", MagicBlazeTorchBlock::new,
            BlockBehaviour.Properties.of().noCollision());

    /** Placed only by the homemade sandwich, so it has no block item. */
    public static final Block SANDWICH = register("sandwich", SandwichBlock::new, BlockBehaviour.Properties.of());

    public static final Block END_FRAME_LOCK = register("end_frame_lock", EndFrameLockBlock::new,
            BlockBehaviour.Properties.of());

    /** The id is set on the properties before the block is built, as the host requires. */
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> blockFactory,
                                  BlockBehaviour.Properties settings) {
        ResourceKey<Block> blockKey = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("adventurermod", name));
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, blockFactory.apply(settings.setId(blockKey)));
    }
}
