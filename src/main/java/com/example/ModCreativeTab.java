/*
 * Registers the mod's single creative-mode tab under the key "adventurermod:main", with an item
 * icon, a translatable title and a fixed list of entries. The icon and the entry list are lambdas,
 * so the items they name are read only when the tab is built, not during initialize. Entries
 * appear in the order they are accepted.
 */
package com.example;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTab {

    /**
     * Public so other code can refer to this tab by key without holding the tab object.
     */
    public static final ResourceKey<CreativeModeTab> ADVENTURER_TAB_KEY =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                    Identifier.fromNamespaceAndPath("adventurermod", "main"));

    /**
     * Call this once during mod setup; each call registers the tab under the same key again.
     */
    public static void initialize() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ADVENTURER_TAB_KEY,
                CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                        .icon(() -> new ItemStack(ModItems.FIRST_GRIMOIRE))
                        .title(Component.translatable("itemGroup.adventurermod.main"))
                        .displayItems((params, output) -> {
                            // The order of these accept calls is the order the items appear in the
                            // tab.
                            output.accept(ModItems.FIRST_GRIMOIRE);
                            output.accept(ModItems.SECOND_GRIMOIRE);
                            output.accept(ModItems.THIRD_GRIMOIRE);
                            output.accept(ModItems.FOURTH_GRIMOIRE);
                            output.accept(ModItems.FIFTH_GRIMOIRE);
                            output.accept(ModItems.MAGIC_CRYSTAL_PIECE);
                            output.accept(ModItems.MAGIC_CRYSTAL);
                            output.accept(ModItems.VOLATILE_CRYSTAL);
                            output.accept(ModItems.BLAZING_CRYSTAL);
                            output.accept(ModItems.RIFT_CRYSTAL);
                            output.accept(ModItems.DRACONIC_CRYSTAL);
                            output.accept(ModItems.WITHERING_CRYSTAL);
                            output.accept(ModItems.AMARANTH_PAPER);
                            output.accept(ModItems.ADVENTURERS_GUIDE);
                            output.accept(ModItems.CRYSTALLIZED_BONE);
                            output.accept(ModItems.CRYSTALLIZED_BONE_MEAL);
                            output.accept(ModItems.CRYSTALLIZED_ROTTEN_FLESH);
                            output.accept(ModItems.CRYSTALLIZED_SLIME_BALL);
                            output.accept(ModItems.MAGIC_STRING);
                            output.accept(ModItems.CRYSTALLIZED_SPIDER_EYE);
                            output.accept(ModItems.MAGIC_BLAZE_POWDER);
                            output.accept(ModItems.BASIC_MANA_POTION);
                            output.accept(ModItems.REFINED_MANA_POTION);
                            output.accept(ModItems.ADVANCED_MANA_POTION);
                            output.accept(ModItems.MAGIC_STAFF);
                            output.accept(ModItems.CRYSTAL_KNIFE);
                            output.accept(ModItems.RIFT_SWORD);
                            output.accept(ModItems.SCYTHE);
                            output.accept(ModItems.BATTLE_AXE);
                            output.accept(ModItems.MINOTAUR_HORN);
                            output.accept(ModItems.MAGIC_CRYSTAL_CHUNK);
                            output.accept(ModItems.MINOTAUR_SPAWN_EGG);
                            output.accept(ModItems.STARVY_SPAWN_EGG);
                            output.accept(ModItems.NIGHTSTALKER_DRAKE_SPAWN_EGG);
                            output.accept(ModItems.DENIZEN_SPAWN_EGG);
                            output.accept(ModItems.GOLDEN_CREEPER_SPAWN_EGG);
                            output.accept(ModItems.NIGHTSTALKER_DRAKE_EGG);
                            output.accept(ModItems.ARCANE_BEETROOT);
                            output.accept(ModItems.ENCHANTED_ARCANE_BEETROOT);
                            output.accept(ModItems.MANA_WELL);
                            output.accept(ModItems.CHALLENGER_CHEST);
                            output.accept(ModItems.IRON_FRAME);
                            output.accept(ModItems.MAGIC_BLAZE_TORCH);
                            output.accept(ModItems.SWEET_BERRY_DESSERT);
                            output.accept(ModItems.GLOW_BERRY_DESSERT);
                            output.accept(ModItems.DRAKE_BEEF);
                            output.accept(ModItems.COOKED_DRAKE_BEEF);
                            output.accept(ModItems.DRAKE_SCALE);
                            output.accept(ModItems.DRAKE_CLAW);
                            output.accept(ModItems.COOKED_EGG);
                            output.accept(ModItems.MAGIC_ENDER_EYE);
                            // Old bundles, one per bundle type
                            ItemStack undeadBundle = new ItemStack(ModItems.OLD_BUNDLE);
                            // Both stacks use the same item, but each sets a different BUNDLE_TYPE
                            // component, so the tab shows one entry per type. Adding another
                            // bundle type needs another stack like these.
                            undeadBundle.set(ModDataComponents.BUNDLE_TYPE, OldBundleItem.BundleType.UNDEAD);
                            output.accept(undeadBundle);
                            ItemStack netherBundle = new ItemStack(ModItems.OLD_BUNDLE);
                            netherBundle.set(ModDataComponents.BUNDLE_TYPE, OldBundleItem.BundleType.NETHER);
                            output.accept(netherBundle);
                            // Crystarite armor and tools
                            output.accept(ModItems.CRYSTARITE_HELMET);
                            output.accept(ModItems.CRYSTARITE_CHESTPLATE);
                            output.accept(ModItems.CRYSTARITE_LEGGINGS);
                            output.accept(ModItems.CRYSTARITE_BOOTS);
                            output.accept(ModItems.CRYSTARITE_SHOVEL);
                            output.accept(ModItems.CRYSTARITE_PICKAXE);
                            output.accept(ModItems.CRYSTARITE_AXE);
                            output.accept(ModItems.CRYSTARITE_HOE);
                            output.accept(ModItems.CRYSTARITE_SWORD);
                            output.accept(ModItems.CRYSTARITE_RIFT_SWORD);
                            output.accept(ModItems.CRYSTARITE_SCYTHE);
                            output.accept(ModItems.CRYSTARITE_BATTLE_AXE);
                            output.accept(ModItems.BROOCH);
                            // Coins
                            output.accept(ModItems.COPPER_COIN);
                            output.accept(ModItems.IRON_COIN);
                            output.accept(ModItems.GOLD_COIN);
                            output.accept(ModItems.EMERALD_COIN);
                            output.accept(ModItems.COIN_BUNDLE);
                            // This entry sits with the coins, so it appears between the coin
                            // bundle and the keys.
                            output.accept(ModItems.END_FRAME_LOCK);
                            // Keys
                            output.accept(ModItems.ILLAGER_KEY);
                            output.accept(ModItems.ANCIENT_KEY);
                            output.accept(ModItems.COLD_KEY);
                            output.accept(ModItems.TRAIL_KEY);
                            output.accept(ModItems.WITHER_KEY);
                            output.accept(ModItems.FORTRESS_KEY);
                            output.accept(ModItems.BASTION_KEY);
                            output.accept(ModItems.DESERT_KEY);
                            output.accept(ModItems.JUNGLE_KEY);
                            output.accept(ModItems.GUARDIAN_KEY);
                        })
                        .build());
    }
}
