// Stand-in for Minecraft: one entry of a pool: what it adds, through its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Unlike Minecraft's entry, which also carries conditions, this holds only functions and applies
 * them in list order to each created stack.
 */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemFunction> functions;

    protected LootPoolEntryContainer(List<LootItemFunction> functions) { this.functions = functions; }

    public void createItemStack(Consumer<ItemStack> output, LootContext context) {
        ItemStack stack = createStack(context);
        for (LootItemFunction function : functions) stack = function.apply(stack, context);
        output.accept(stack);
    }

    protected abstract ItemStack createStack(LootContext context);

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemFunction> functions = new ArrayList<>();

        protected abstract T getThis();

        public T apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        public abstract LootPoolEntryContainer build();
    }
}
