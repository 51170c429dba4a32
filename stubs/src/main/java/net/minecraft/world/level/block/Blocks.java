// Stand-in for Minecraft: the vanilla blocks the mod and its tests name, registered.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Air, water cauldron and fire are plain Block here; Minecraft uses AirBlock,
     * LayeredCauldronBlock and FireBlock for them.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().air().noCollision());
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops());
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F));
    public static final Block WATER_CAULDRON = register("water_cauldron", Block::new, Properties.of().strength(2.0F));
    public static final Block FIRE = register("fire", Block::new, Properties.of().noCollision());
    public static final Block STONE_SLAB = register("stone_slab", SlabBlock::new, Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops());
    public static final Block END_PORTAL_FRAME = register("end_portal_frame", EndPortalFrameBlock::new, Properties.of().strength(-1.0F, 3600000.0F));

    private Blocks() {
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
