package com.example;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Registers chance-based key drops into vanilla loot tables.
 * Each entry specifies the loot table, the key to drop, and the drop chance.
 */
public class ModKeyLootTableModifiers {

    /**
     * Every target table is in the vanilla minecraft namespace.
     */
    private static ResourceKey<LootTable> lootTable(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", path));
    }

    /**
     * chance is a probability between 0 and 1 for one roll.
     */
    private record ChanceDrop(Item item, float chance) {}

    /**
     * Each table holds a single ChanceDrop, so putting a second key for the same table replaces
     * the first. LinkedHashMap keeps the insertion order.
     */
    private static final Map<ResourceKey<LootTable>, ChanceDrop> CHANCE_DROPS = new LinkedHashMap<>();
    static {
        // Illager Key — ~25% from Woodland Mansion
        CHANCE_DROPS.put(lootTable("chests/woodland_mansion"), new ChanceDrop(ModItems.ILLAGER_KEY, 0.25F));
        // Ancient Key — ~25% from Ancient City chests (both regular and ice box)
        CHANCE_DROPS.put(lootTable("chests/ancient_city"), new ChanceDrop(ModItems.ANCIENT_KEY, 0.25F));
        CHANCE_DROPS.put(lootTable("chests/ancient_city_ice_box"), new ChanceDrop(ModItems.ANCIENT_KEY, 0.25F));
        // Cold Key — ~50% from Igloo chests
        CHANCE_DROPS.put(lootTable("chests/igloo_chest"), new ChanceDrop(ModItems.COLD_KEY, 0.5F));
        // Wither Key — ~75% from Wither
        CHANCE_DROPS.put(lootTable("entities/wither"), new ChanceDrop(ModItems.WITHER_KEY, 0.75F));
        // Fortress Key — ~20% from Nether Fortress chests
        CHANCE_DROPS.put(lootTable("chests/nether_bridge"), new ChanceDrop(ModItems.FORTRESS_KEY, 0.20F));
        // Bastion Key — ~30% from Bastion treasure chests
        CHANCE_DROPS.put(lootTable("chests/bastion_treasure"), new ChanceDrop(ModItems.BASTION_KEY, 0.30F));
        // Desert Key — ~40% from Desert Pyramid chests
        CHANCE_DROPS.put(lootTable("chests/desert_pyramid"), new ChanceDrop(ModItems.DESERT_KEY, 0.40F));
        // Jungle Key — ~40% from Jungle Temple chests
        CHANCE_DROPS.put(lootTable("chests/jungle_temple"), new ChanceDrop(ModItems.JUNGLE_KEY, 0.40F));
        // Guardian Key — ~60% from Elder Guardian drops
        CHANCE_DROPS.put(lootTable("entities/elder_guardian"), new ChanceDrop(ModItems.GUARDIAN_KEY, 0.60F));
    }

    /** Archaeology loot pools that roll for the Trail Key. */
    private static final Set<ResourceKey<LootTable>> TRAIL_KEY_TABLES = Set.of(
            lootTable("archaeology/trail_ruins_common"),
            lootTable("archaeology/trail_ruins_rare")
    );

    private static final float TRAIL_KEY_CHANCE = 0.20F;

    public static void initialize() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Only built-in tables are changed. A table supplied by a data pack under the same id
            // gets no key.
            if (!source.isBuiltin()) return;

            ChanceDrop drop = CHANCE_DROPS.get(key);
            if (drop != null) {
                // A separate pool with one roll gated by the chance. At 0.25, a key drops about
                // once in four rolls, and the table's existing pools are untouched.
                LootPool pool = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(drop.item()))
                        .when(LootItemRandomChanceCondition.randomChance(drop.chance()))
                        .build();
                tableBuilder.pool(pool);
                // A table in CHANCE_DROPS never reaches the trail-key check.
                return;
            }

            if (TRAIL_KEY_TABLES.contains(key)) {
                // The trail ruins tables get a function applied to the whole table instead of an
                // extra pool.
                tableBuilder.apply(RollTrailKeyFunction.rollTrailKey(TRAIL_KEY_CHANCE));
            }
        });
    }

    private ModKeyLootTableModifiers() {}
}
