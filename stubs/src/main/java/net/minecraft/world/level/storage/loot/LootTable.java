// Stand-in for Minecraft: a loot table: its pools, then table-wide functions on every stack.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Unlike Minecraft, stacks larger than their maximum size are passed on whole instead of being
 * split into several stacks.
 */
public class LootTable {
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    private LootTable(List<LootPool> pools, List<LootItemFunction> functions) {
        this.pools = pools;
        this.functions = functions;
    }

    public static Builder lootTable() { return new Builder(); }

    public List<ItemStack> getRandomItems(LootParams params) { return getRandomItems(new LootContext(params.level.getRandom())); }

    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(stack -> {
                for (LootItemFunction function : functions) stack = function.apply(stack, context);
                if (!stack.isEmpty()) out.add(stack);
            }, context);
        }
        return out;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) { return pool(pool.build()); }

        public Builder pool(LootPool pool) {
            pools.add(pool);
            return this;
        }

        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        public LootTable build() { return new LootTable(List.copyOf(pools), List.copyOf(functions)); }
    }
}
