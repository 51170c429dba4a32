// Stand-in for Minecraft: the vanilla items the mod names, registered.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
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
    /**
     * Block items get an item.* description id here, while the game gives them the block's block.*
     * id.
     */
    public static final Item STONE = register("stone", props -> new BlockItem(Blocks.STONE, props), new Item.Properties());
    public static final Item DIRT = register("dirt", props -> new BlockItem(Blocks.DIRT, props), new Item.Properties());
    public static final Item STONE_SLAB = register("stone_slab", props -> new BlockItem(Blocks.STONE_SLAB, props), new Item.Properties());
    /**
     * Bows, swords, armour, shields, tridents and foods here are plain items with default
     * properties, lacking the durability, food and other components the game gives them.
     */
    public static final Item BOW = register("bow", Item::new, new Item.Properties());
    public static final Item CROSSBOW = register("crossbow", Item::new, new Item.Properties());
    public static final Item SHIELD = register("shield", Item::new, new Item.Properties());
    public static final Item IRON_SWORD = register("iron_sword", Item::new, new Item.Properties());
    public static final Item IRON_HELMET = register("iron_helmet", Item::new, new Item.Properties());
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", Item::new, new Item.Properties());
    public static final Item IRON_LEGGINGS = register("iron_leggings", Item::new, new Item.Properties());
    public static final Item IRON_BOOTS = register("iron_boots", Item::new, new Item.Properties());
    public static final Item TRIDENT = register("trident", Item::new, new Item.Properties());
    public static final Item SADDLE = register("saddle", Item::new, new Item.Properties());
    public static final Item BOOK = register("book", Item::new, new Item.Properties());
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", Item::new, new Item.Properties());
    public static final Item QUARTZ = register("quartz", Item::new, new Item.Properties());
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", Item::new, new Item.Properties());
    public static final Item BREAD = register("bread", Item::new, new Item.Properties());
    public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
    public static final Dyed DYED_BUNDLE = new Dyed("bundle");

    public static final class Dyed {
        private final Map<DyeColor, Item> items = new EnumMap<>(DyeColor.class);

        Dyed(String name) {
            for (DyeColor c : DyeColor.values()) items.put(c, register(c.name().toLowerCase(Locale.ROOT) + "_" + name, Item::new, new Item.Properties()));
        }

        public Item pick(DyeColor color) { return items.get(color); }
    }

    private static <T extends Item> T register(String name, Function<Item.Properties, T> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
