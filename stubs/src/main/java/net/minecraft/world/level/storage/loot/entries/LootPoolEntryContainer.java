// Stand-in for Minecraft: one entry of a pool: a weight, conditions, and what it adds.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final int weight;
    protected final List<LootItemCondition> conditions;
    protected final List<LootItemFunction> functions;

    protected LootPoolEntryContainer(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        this.weight = weight;
        this.conditions = conditions;
        this.functions = functions;
    }

    public int getWeight() { return weight; }
    public boolean canRun(LootContext context) { return conditions.stream().allMatch(c -> c.test(context)); }

    public void createItemStack(Consumer<ItemStack> output, LootContext context) {
        ItemStack stack = createStack(context);
        for (LootItemFunction function : functions) stack = function.apply(stack, context);
        output.accept(stack);
    }

    protected abstract ItemStack createStack(LootContext context);

    public abstract static class Builder<T extends Builder<T>> {
        protected int weight = 1;
        protected final List<LootItemCondition> conditions = new ArrayList<>();
        protected final List<LootItemFunction> functions = new ArrayList<>();

        protected abstract T getThis();

        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        public T apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        public abstract LootPoolEntryContainer build();
    }
}
