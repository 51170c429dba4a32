// Stand-in for Minecraft: a count of an item with its data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, null);

    @SuppressWarnings("unchecked")
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        FriendlyByteBuf.writeVarInt(buf, stack.getCount());
        if (stack.isEmpty()) return;
        FriendlyByteBuf.writeUtf(buf, BuiltInRegistries.ITEM.getKey(stack.item).toString());
        Map<DataComponentType<?>, Object> patch = stack.components.patch();
        patch.keySet().removeIf(type -> type.streamCodec() == null);
        FriendlyByteBuf.writeVarInt(buf, patch.size());
        patch.forEach((type, value) -> {
            FriendlyByteBuf.writeUtf(buf, BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString());
            buf.writeBoolean(value != null);
            if (value != null) ((StreamCodec<RegistryFriendlyByteBuf, Object>) type.streamCodec()).encode(buf, value);
        });
    }, buf -> {
        int count = FriendlyByteBuf.readVarInt(buf);
        if (count <= 0) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(FriendlyByteBuf.readUtf(buf))), count);
        for (int i = FriendlyByteBuf.readVarInt(buf); i > 0; i--) {
            var type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(FriendlyByteBuf.readUtf(buf)));
            stack.set(type, buf.readBoolean() ? ((StreamCodec<RegistryFriendlyByteBuf, Object>) type.streamCodec()).decode(buf) : null);
        }
        return stack;
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.of((buf, list) -> {
        FriendlyByteBuf.writeVarInt(buf, list.size());
        list.forEach(stack -> OPTIONAL_STREAM_CODEC.encode(buf, stack));
    }, buf -> {
        List<ItemStack> list = new ArrayList<>();
        for (int i = FriendlyByteBuf.readVarInt(buf); i > 0; i--) list.add(OPTIONAL_STREAM_CODEC.decode(buf));
        return list;
    });

    private final Item item;
    private final PatchedDataComponentMap components;
    private int count;
    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new PatchedDataComponentMap(item.asItem().components()));
    }

    private ItemStack(Item item, int count, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item item) { return getItem() == item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy()); }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        if (!copy.isEmpty()) copy.setCount(count);
        return copy;
    }

    public DataComponentMap getComponents() { return isEmpty() ? DataComponentMap.EMPTY : components; }
    public <T> T get(DataComponentType<? extends T> type) { return getComponents().get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        return getComponents().getOrDefault(type, fallback);
    }

    public boolean has(DataComponentType<?> type) { return getComponents().has(type); }
    public <T> T set(DataComponentType<T> type, T value) { return isEmpty() ? null : components.set(type, value); }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        Map<Holder<?>, Integer> levels = new LinkedHashMap<>(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).enchantments());
        // Overwrites any existing level, while the game keeps the higher of the old and new level,
        // capped at 255.
        levels.put(enchantment, level);
        set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
    }

    /**
     * Ignores custom-name and item-name components, unlike the game.
     */
    public Component getHoverName() { return getItem().getName(); }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.isEmpty() && b.isEmpty() || isSameItem(a, b) && Objects.equals(a.getComponents(), b.getComponents());
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
