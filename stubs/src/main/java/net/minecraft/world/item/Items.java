// Stand-in for Minecraft: the vanilla items the mod names, registered.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", Item::new, new Item.Properties().fireResistant());
    public static final Item TRIAL_KEY = register("trial_key", Item::new, new Item.Properties());
    public static final Item OMINOUS_TRIAL_KEY = register("ominous_trial_key", Item::new, new Item.Properties());
    public static final Item STONE = register("stone", props -> new BlockItem(Blocks.STONE, props), new Item.Properties());
    public static final Item DIRT = register("dirt", props -> new BlockItem(Blocks.DIRT, props), new Item.Properties());
    public static final Item STONE_SLAB = register("stone_slab", props -> new BlockItem(Blocks.STONE_SLAB, props), new Item.Properties());

    private static <T extends Item> T register(String name, Function<Item.Properties, T> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
