// Stand-in for Minecraft: the server's loot tables, loaded (with Fabric's MODIFY) on first use.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.standin.Launcher;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    /**
     * Tables are built lazily on the first getLootTable for a key and cached until define replaces
     * that key; Minecraft builds them all at data-pack reload.
     */
    public static class Holder {
        private final HolderLookup.Provider registries;
        private final Map<ResourceKey<LootTable>, Supplier<LootTable.Builder>> sources = new HashMap<>();
        private final Map<ResourceKey<LootTable>, LootTableSource> origins = new HashMap<>();
        private final Map<ResourceKey<LootTable>, LootTable> loaded = new HashMap<>();

        public Holder(HolderLookup.Provider registries) { this.registries = registries; }

        public void define(ResourceKey<LootTable> key, LootTableSource source, Supplier<LootTable.Builder> builder) {
            sources.put(key, builder);
            origins.put(key, source);
            loaded.remove(key);
        }

        /**
         * Only MODIFY fires here, not Fabric's REPLACE or ALL_LOADED. The source is VANILLA or
         * MOD, picked by namespace unless define gave one, never DATA_PACK or REPLACED.
         */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return loaded.computeIfAbsent(key, k -> {
                LootTable.Builder builder = sources.getOrDefault(k, () -> fromJson(k)).get();
                LootTableSource source = origins.getOrDefault(k,
                        k.identifier().getNamespace().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD);
                LootTableEvents.MODIFY.invoker().modifyLootTable(k, builder, source, registries);
                return builder.build();
            });
        }

        /** A data file's pools with rolls and item entries; empty without one. */
        private static LootTable.Builder fromJson(ResourceKey<LootTable> key) {
            LootTable.Builder table = LootTable.lootTable();
            Identifier id = key.identifier();
            byte[] data = Launcher.resource("data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json");
            if (data == null) return table;
            for (Object pool : (List<?>) ((Map<?, ?>) new Launcher.Json(new String(data, StandardCharsets.UTF_8)).value()).get("pools")) {
                Map<?, ?> p = (Map<?, ?>) pool;
                LootPool.Builder builder = LootPool.lootPool().setRolls(ConstantValue.exactly(Float.parseFloat((String) p.get("rolls"))));
                for (Object entry : (List<?>) p.get("entries")) {
                    builder.add(LootItem.lootTableItem(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) ((Map<?, ?>) entry).get("name")))));
                }
                table.withPool(builder);
            }
            return table;
        }
    }
}
