// Stand-in for Minecraft: a pool entry that drops one of an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Unlike Minecraft's item entry, it takes no weight or quality, so a pool never favours it over
 * its other entries.
 */
public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    private LootItem(Item item, List<LootItemFunction> functions) {
        super(functions);
        this.item = item;
    }

    public static Builder lootTableItem(ItemLike item) { return new Builder(item.asItem()); }

    @Override
    protected ItemStack createStack(LootContext context) { return new ItemStack(item); }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;

        private Builder(Item item) { this.item = item; }

        @Override
        protected Builder getThis() { return this; }

        @Override
        public LootItem build() { return new LootItem(item, List.copyOf(functions)); }
    }
}
