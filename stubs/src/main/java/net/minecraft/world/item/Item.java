// Stand-in for Minecraft: an item type; its properties are stored as its prototype components.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.DamageResistant;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");
    private final DataComponentMap components;
    private final String descriptionId;

    public Item(Properties properties) {
        if (properties.id == null) { throw new NullPointerException("Item id not set"); }
        this.components = properties.components.build();
        this.descriptionId = "item." + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }

    public DataComponentMap components() { return components; }
    public Component getName() { return Component.translatable(descriptionId); }

    @Override
    public Item asItem() { return this; }

    /** A consumable (food) is used for its consume time, then one of it is eaten. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Starts consuming without the game's check that the player can eat, and never swaps
        // equippable items as the game's use does.
        if (!player.getItemInHand(hand).has(DataComponents.CONSUMABLE)) return InteractionResult.PASS;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /**
     * Always NONE here, while the game takes the animation from the stack's consumable component.
     */
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return stack.has(DataComponents.CONSUMABLE) ? (int) (stack.get(DataComponents.CONSUMABLE).consumeSeconds() * 20) : 0;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only removes one item, while the game also applies the food and its effects and leaves a
        // creative player's stack whole.
        if (stack.has(DataComponents.CONSUMABLE)) stack.shrink(1);
        return stack;
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private final DataComponentMap.Builder components = DataComponentMap.builder()
                .set(DataComponents.MAX_STACK_SIZE, 64)
                .set(DataComponents.RARITY, Rarity.COMMON)
                .set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                .set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        private ResourceKey<Item> id;

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.set(type, value);
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) { return component(DataComponents.MAX_STACK_SIZE, maxStackSize); }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            return component(DataComponents.DAMAGE, 0);
        }

        public Properties fireResistant() {
            return component(DataComponents.DAMAGE_RESISTANT, new DamageResistant(Identifier.withDefaultNamespace("is_fire")));
        }

        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }

        public Properties enchantable(int value) {
            return component(DataComponents.ENCHANTABLE, new Enchantable(value));
        }

        public Properties repairable(Item item) {
            return component(DataComponents.REPAIRABLE, new Repairable(List.of(item)));
        }

        public Properties food(FoodProperties food) {
            component(DataComponents.FOOD, food);
            return component(DataComponents.CONSUMABLE, Consumable.builder().build());
        }

        /**
         * Sets no repair ingredient, unlike the game, which makes armour repairable with its
         * material's ingredient.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            enchantable(material.enchantmentValue());
            component(DataComponents.ATTRIBUTE_MODIFIERS, material.createAttributes(type));
            return component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot()));
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, "mineable/pickaxe", attackDamage, attackSpeed);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            tool(material, "sword_efficient", attackDamage, attackSpeed);
            return component(DataComponents.WEAPON, new Weapon(1, 0.0f));
        }

        /**
         * Sets no repair items, unlike the game, which makes tools repairable with the material's
         * repair items.
         */
        Properties tool(ToolMaterial material, String mineable, float attackDamage, float attackSpeed) {
            durability(material.durability());
            enchantable(material.enchantmentValue());
            component(DataComponents.TOOL, new Tool(Identifier.withDefaultNamespace(mineable), material.speed()));
            component(DataComponents.WEAPON, new Weapon(2, 0.0f));
            return component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                            attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                            attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build());
        }
    }

    public interface TooltipContext {
    }
}
