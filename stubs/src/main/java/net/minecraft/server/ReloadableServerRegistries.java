// Stand-in for Minecraft: the server's loot tables, loaded (with Fabric's MODIFY) on first use.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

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

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return loaded.computeIfAbsent(key, k -> {
                LootTable.Builder builder = sources.getOrDefault(k, LootTable::lootTable).get();
                LootTableSource source = origins.getOrDefault(k,
                        k.identifier().getNamespace().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD);
                LootTableEvents.MODIFY.invoker().modifyLootTable(k, builder, source, registries);
                return builder.build();
            });
        }
    }
}
