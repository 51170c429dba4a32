/*
 * Builds every item field declared here and adds it to the game's item registry, under the
 * "adventurermod" namespace, as a side effect of loading the class. Each public static final field
 * passes three things to register: a path, a factory that turns Item.Properties into an item, and
 * a fresh Properties builder. register stamps the resource key onto the properties, runs the
 * factory and adds the result to BuiltInRegistries.ITEM. Java runs these initializers once, top to
 * bottom, the first time the class is touched, and the empty initialize method exists to trigger
 * that. Armor fields use crystariteSetBonus to merge the material's armor attributes with extra
 * per-piece bonuses. Several properties read statics from ModBlocks, ModEntityTypes, ModPotions
 * and the Crystarite material classes, so those must be ready when this class loads.
 */
package com.example;

import com.example.entity.ModEntityTypes;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.ArmorType;

/**
 * All members are static. The fields are filled while the class initializes, so the first read of
 * any field, or a call to initialize, builds and registers every item below in declaration order.
 */
public class ModItems {

    // Grimoires
    public static final Item FIRST_GRIMOIRE = register("first_grimoire",
            (props) -> new GrimoireItem(props, 1),
            new Item.Properties().stacksTo(1));

    /**
     * The integer handed to GrimoireItem runs 1 to 5 across the five grimoire fields; only that
     * argument differs between them. Each field gets its own new Properties because register
     * writes the item's key into the builder, so one builder cannot serve two items.
     */
    public static final Item SECOND_GRIMOIRE = register("second_grimoire",
            (props) -> new GrimoireItem(props, 2),
            new Item.Properties().stacksTo(1));

    /**
     * Same setup as the other grimoires with the factory argument 3; stack size 1 keeps each copy
     * in its own inventory slot.
     */
    public static final Item THIRD_GRIMOIRE = register("third_grimoire",
            (props) -> new GrimoireItem(props, 3),
            new Item.Properties().stacksTo(1));

    /**
     * Grimoire with the factory argument 4, built the same way as the rest of the set.
     */
    public static final Item FOURTH_GRIMOIRE = register("fourth_grimoire",
            (props) -> new GrimoireItem(props, 4),
            new Item.Properties().stacksTo(1));

    /**
     * Last grimoire, factory argument 5; nothing else distinguishes it from the other four.
     */
    public static final Item FIFTH_GRIMOIRE = register("fifth_grimoire",
            (props) -> new GrimoireItem(props, 5),
            new Item.Properties().stacksTo(1));

    // Magic crystals
    public static final Item MAGIC_CRYSTAL = register("magic_crystal", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain Item with no custom behavior; everything about it comes from the properties, here only
     * a stack size of 64.
     */
    public static final Item MAGIC_CRYSTAL_PIECE = register("magic_crystal_piece", Item::new, new Item.Properties().stacksTo(64));
    /**
     * The food builder derives saturation as nutrition × modifier × 2, so this gives 5 × 0.2 × 2 =
     * 2.0 saturation alongside 5 hunger points. Eating behavior beyond that belongs to
     * CrystallizedRottenFleshItem.
     */
    public static final Item CRYSTALLIZED_ROTTEN_FLESH = register("crystallized_rotten_flesh", (props) -> new CrystallizedRottenFleshItem(props), new Item.Properties().stacksTo(64).food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.2f).build()));
    /**
     * Plain crafting material; no custom class, only a 64 stack limit.
     */
    public static final Item CRYSTALLIZED_BONE = register("crystallized_bone", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Built through the lambda so CrystallizedBoneMealItem receives the already stamped
     * properties; the registered instance is that subclass.
     */
    public static final Item CRYSTALLIZED_BONE_MEAL = register("crystallized_bone_meal", (props) -> new CrystallizedBoneMealItem(props), new Item.Properties().stacksTo(64));
    /**
     * MagicStringItem gets the key-stamped properties like every other factory; stacks to 64.
     */
    public static final Item MAGIC_STRING = register("magic_string", (props) -> new MagicStringItem(props), new Item.Properties().stacksTo(64));
    /**
     * Plain material item with default behavior and a 64 stack limit.
     */
    public static final Item VOLATILE_CRYSTAL = register("volatile_crystal", Item::new, new Item.Properties().stacksTo(64));
    /**
     * fireResistant makes the dropped item entity survive fire and lava, unlike the neighbouring
     * crystals that lack it.
     */
    public static final Item BLAZING_CRYSTAL = register("blazing_crystal", Item::new, new Item.Properties().stacksTo(64).fireResistant());
    /**
     * Plain material; not fire resistant, so it burns as a dropped item.
     */
    public static final Item RIFT_CRYSTAL = register("rift_crystal", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain material registered with default behavior and a 64 stack limit.
     */
    public static final Item DRACONIC_CRYSTAL = register("draconic_crystal", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Fire resistant like the blazing crystal, so a dropped stack is not destroyed by fire or
     * lava.
     */
    public static final Item WITHERING_CRYSTAL = register("withering_crystal", Item::new, new Item.Properties().stacksTo(64).fireResistant());

    // Amaranth paper
    public static final Item AMARANTH_PAPER = register("amaranth_paper", Item::new, new Item.Properties().stacksTo(64));

    // Adventurer's Guide
    public static final Item ADVENTURERS_GUIDE = register("adventurers_guide",
            (props) -> new AdventurersGuideItem(props),
            new Item.Properties().stacksTo(1));

    // Crystallized Spider Eye
    public static final Item CRYSTALLIZED_SPIDER_EYE = register("crystallized_spider_eye", Item::new,
            new Item.Properties()
                    .stacksTo(64)
                    .food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.1f).build())
                    .component(DataComponents.CONSUMABLE, Consumable.builder()
                            .onConsume(new ApplyStatusEffectsConsumeEffect(
                                    List.of(
                                            new MobEffectInstance(MobEffects.POISON, 600, 3, false, false, false),
                                            new MobEffectInstance(MobEffects.NAUSEA, 600, 2, false, false, false),
                                            new MobEffectInstance(MobEffects.WEAKNESS, 600, 0, false, false, false),
                                            new MobEffectInstance(MobEffects.SLOWNESS, 600, 2, false, false, false)
                                    ), 1.0f))
                            .build()));

    // Magic Blaze Powder
    public static final Item MAGIC_BLAZE_POWDER = register("magic_blaze_powder", Item::new, new Item.Properties().stacksTo(64).fireResistant());

    // Crystallized Slime Ball
    public static final CrystallizedSlimeBallItem CRYSTALLIZED_SLIME_BALL = register("crystallized_slime_ball",
            (props) -> new CrystallizedSlimeBallItem(props),
            new Item.Properties().stacksTo(16));

    // Scythe
    public static final Item SCYTHE = register("scythe",
            (props) -> new ScytheItem(props),
            new Item.Properties()
                    .fireResistant()
                    .rarity(Rarity.EPIC)
                    .stacksTo(1)
                    .durability(999)
                    .enchantable(15)
                    .repairable(Items.NETHERITE_SCRAP)
                    .component(DataComponents.WEAPON, new Weapon(1, 0.0f))
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "scythe_damage"),
                                                    8.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "scythe_speed"),
                                                    -2.6, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .build())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    // Crystal Knife
    public static final Item CRYSTAL_KNIFE = register("crystal_knife",
            (props) -> new CrystalKnifeItem(props),
            new Item.Properties()
                    .stacksTo(1)
                    .durability(100)
                    .enchantable(14)
                    .repairable(Items.NETHERITE_SCRAP)
                    .component(DataComponents.WEAPON, new Weapon(1, 0.0f))
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "crystal_knife_damage"),
                                                    4.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "crystal_knife_speed"),
                                                    -1.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .build())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    // Rift Sword
    public static final Item RIFT_SWORD = register("rift_sword",
            (props) -> new RiftSwordItem(props),
            new Item.Properties()
                    .fireResistant()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .durability(2077)
                    .enchantable(15)
                    .repairable(Items.NETHERITE_SCRAP)
                    .component(DataComponents.WEAPON, new Weapon(1, 0.0f))
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "rift_sword_damage"),
                                                    9.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "rift_sword_speed"),
                                                    -2.6, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .build())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS))))
                    .component(DataComponents.LORE,
                            new ItemLore(RiftSwordItem.buildLore(0))));

    // Magic Staff
    public static final Item MAGIC_STAFF = register("magic_staff",
            (props) -> new MagicStaffItem(props),
            new Item.Properties()
                    .stacksTo(1)
                    .durability(80)
                    .enchantable(15)
                    .repairable(Items.NETHERITE_SCRAP)
                    .component(DataComponents.WEAPON, new Weapon(1, 0.0f))
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "magic_staff_damage"),
                                                    4.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "magic_staff_speed"),
                                                    -3.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .build())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    // Battle Axe
    public static final Item BATTLE_AXE = register("battle_axe",
            (props) -> new BattleAxeItem(props),
            new Item.Properties()
                    .fireResistant()
                    .rarity(Rarity.EPIC)
                    .stacksTo(1)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    // Mana Potions
    public static final Item BASIC_MANA_POTION = register("basic_mana_potion",
            (props) -> new ManaPotionItem(props, 30, 1),
            new Item.Properties().stacksTo(1)
                    .component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.BASIC_MANA)));

    /**
     * Middle tier of the three mana potions. The ManaPotionItem arguments go 30/1, 60/2 and 100/3
     * across basic, refined and advanced. The POTION_CONTENTS component links the stack to
     * ModPotions.REFINED_MANA, so ModPotions must be initialized before this line runs.
     */
    public static final Item REFINED_MANA_POTION = register("refined_mana_potion",
            (props) -> new ManaPotionItem(props, 60, 2),
            new Item.Properties().stacksTo(1)
                    .component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.REFINED_MANA)));

    /**
     * Only the advanced tier adds fireResistant; otherwise it is built like the other two mana
     * potions, with ModPotions.ADVANCED_MANA as its contents.
     */
    public static final Item ADVANCED_MANA_POTION = register("advanced_mana_potion",
            (props) -> new ManaPotionItem(props, 100, 3),
            new Item.Properties().stacksTo(1).fireResistant()
                    .component(DataComponents.POTION_CONTENTS, new PotionContents(ModPotions.ADVANCED_MANA)));

    // Minotaur drop
    public static final Item MINOTAUR_HORN = register("minotaur_horn", Item::new, new Item.Properties().stacksTo(16));

    // Magic crystals
    public static final Item MAGIC_CRYSTAL_CHUNK = register("magic_crystal_chunk", Item::new, new Item.Properties().stacksTo(64));

    // Spawn eggs
    public static final Item MINOTAUR_SPAWN_EGG = register("minotaur_spawn_egg", SpawnEggItem::new,
            new Item.Properties()
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntityTypes.MINOTAUR, new CompoundTag())));

    /**
     * Spawn eggs take the entity type from the ENTITY_DATA component. The empty CompoundTag adds
     * no extra entity data, and the stack size stays at the Properties default of 64 since
     * stacksTo is not called.
     */
    public static final Item STARVY_SPAWN_EGG = register("starvy_spawn_egg", SpawnEggItem::new,
            new Item.Properties()
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntityTypes.STARVY, new CompoundTag())));

    /**
     * Same spawn egg pattern; ModEntityTypes.NIGHTSTALKER_DRAKE must already be created when this
     * initializer reads it.
     */
    public static final Item NIGHTSTALKER_DRAKE_SPAWN_EGG = register("nightstalker_drake_spawn_egg", SpawnEggItem::new,
            new Item.Properties()
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntityTypes.NIGHTSTALKER_DRAKE, new CompoundTag())));

    /**
     * Spawn egg bound to ModEntityTypes.DENIZEN through the entity data component with an empty
     * tag.
     */
    public static final Item DENIZEN_SPAWN_EGG = register("denizen_spawn_egg", SpawnEggItem::new,
            new Item.Properties()
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntityTypes.DENIZEN, new CompoundTag())));

    /**
     * Spawn egg bound to ModEntityTypes.GOLDEN_CREEPER; like the others it relies on
     * ModEntityTypes being initialized first.
     */
    public static final Item GOLDEN_CREEPER_SPAWN_EGG = register("golden_creeper_spawn_egg", SpawnEggItem::new,
            new Item.Properties()
                    .component(DataComponents.ENTITY_DATA, TypedEntityData.of(ModEntityTypes.GOLDEN_CREEPER, new CompoundTag())));

    // Drake food and drops
    public static final Item DRAKE_BEEF = register("drake_beef", Item::new,
            new Item.Properties().stacksTo(64).food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.5f).build()));
    /**
     * Cooking raises nutrition from 4 to 7 at the same modifier, so saturation goes from 4 × 0.5 ×
     * 2 = 4.0 to 7 × 0.5 × 2 = 7.0.
     */
    public static final Item COOKED_DRAKE_BEEF = register("cooked_drake_beef", Item::new,
            new Item.Properties().stacksTo(64).food(new FoodProperties.Builder().nutrition(7).saturationModifier(0.5f).build()));
    /**
     * 5 hunger points and 5 × 0.6 × 2 = 6.0 saturation; a plain Item, so eating has no extra
     * effects.
     */
    public static final Item COOKED_EGG = register("cooked_egg", Item::new,
            new Item.Properties().stacksTo(64).food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.6f).build()));
    /**
     * Plain drop material with a 64 stack limit.
     */
    public static final Item DRAKE_SCALE = register("drake_scale", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain drop material with a 64 stack limit.
     */
    public static final Item DRAKE_CLAW = register("drake_claw", Item::new, new Item.Properties().stacksTo(64));

    // Magic items
    public static final Item MAGIC_ENDER_EYE = register("magic_ender_eye", Item::new, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));

    // Crystarite armor
    public static final Item CRYSTARITE_HELMET = register("crystarite_helmet", Item::new,
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .humanoidArmor(CrystariteArmorMaterial.INSTANCE, ArmorType.HELMET)
                    .durability(ArmorType.HELMET.getDurability(CrystariteArmorMaterial.BASE_DURABILITY))
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            crystariteSetBonus(ArmorType.HELMET, "crystarite_helmet", EquipmentSlotGroup.HEAD)));

    /**
     * Same pattern as the helmet. humanoidArmor fills in defaults from the material, then the
     * later durability and ATTRIBUTE_MODIFIERS calls overwrite them, because a later setting of
     * the same component on the builder wins. Durability is BASE_DURABILITY scaled by the
     * chestplate's per-type factor.
     */
    public static final Item CRYSTARITE_CHESTPLATE = register("crystarite_chestplate", Item::new,
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .humanoidArmor(CrystariteArmorMaterial.INSTANCE, ArmorType.CHESTPLATE)
                    .durability(ArmorType.CHESTPLATE.getDurability(CrystariteArmorMaterial.BASE_DURABILITY))
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            crystariteSetBonus(ArmorType.CHESTPLATE, "crystarite_chestplate", EquipmentSlotGroup.CHEST)));

    /**
     * Leggings follow the helmet pattern; the bonus modifiers are bound to EquipmentSlotGroup.LEGS
     * so they only apply while worn there.
     */
    public static final Item CRYSTARITE_LEGGINGS = register("crystarite_leggings", Item::new,
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .humanoidArmor(CrystariteArmorMaterial.INSTANCE, ArmorType.LEGGINGS)
                    .durability(ArmorType.LEGGINGS.getDurability(CrystariteArmorMaterial.BASE_DURABILITY))
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            crystariteSetBonus(ArmorType.LEGGINGS, "crystarite_leggings", EquipmentSlotGroup.LEGS)));

    /**
     * Boots follow the same pattern with EquipmentSlotGroup.FEET. With all four pieces worn, the
     * per-piece bonuses add up as crystariteSetBonus describes.
     */
    public static final Item CRYSTARITE_BOOTS = register("crystarite_boots", Item::new,
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .humanoidArmor(CrystariteArmorMaterial.INSTANCE, ArmorType.BOOTS)
                    .durability(ArmorType.BOOTS.getDurability(CrystariteArmorMaterial.BASE_DURABILITY))
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            crystariteSetBonus(ArmorType.BOOTS, "crystarite_boots", EquipmentSlotGroup.FEET)));

    /**
     * Returns the full ATTRIBUTE_MODIFIERS component for one armor piece. Setting that component
     * replaces the whole modifier list, so the material's own modifiers for armorType are copied
     * in first. Two 0.025 ADD_MULTIPLIED_BASE bonuses follow. The ids embed pieceName because an
     * attribute keeps one modifier per id; shared ids would stop the pieces from stacking. Four
     * pieces give 4 × 0.025 = 0.10 × base, e.g. a 0.1 base movement speed gains 0.01 and a 1.0
     * base attack damage gains 0.1.
     */
    private static ItemAttributeModifiers crystariteSetBonus(ArmorType armorType, String pieceName, EquipmentSlotGroup slotGroup) {
        // A fresh builder per call, so each piece gets its own independent modifier list.
        var builder = ItemAttributeModifiers.builder();
        // Without this copy the piece would lose the armor and other values the material defines
        // for its type, leaving only the two percentage bonuses.
        for (var entry : CrystariteArmorMaterial.INSTANCE.createAttributes(armorType).modifiers()) {
            // Each copied entry keeps its own slot from the material rather than slotGroup, so the
            // copied values stay exactly as the material defines them.
            builder.add(entry.attribute(), entry.modifier(), entry.slot());
        }
        // The appended bonuses use slotGroup, so they count only while the piece sits in its
        // matching armor slot, not when held.
        return builder
                .add(Attributes.MOVEMENT_SPEED,
                        new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", pieceName + "_speed"),
                                0.025, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                        slotGroup)
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", pieceName + "_damage"),
                                0.025, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                        slotGroup)
                .build();
    }

    // Crystarite tools
    public static final Item CRYSTARITE_PICKAXE = register("crystarite_pickaxe",
            (props) -> new Item(props.pickaxe(CrystariteToolMaterial.INSTANCE, 1.0f, -2.8f)),
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * AxeItem adds the given 5.0 to the tool material's damage bonus. Attack speed works on the
     * player's base of 4.0, so 4.0 + (−3.0) = 1.0 swings per second. The TOOLTIP_DISPLAY component
     * hides the attribute lines in the tooltip without hiding the tooltip itself.
     */
    public static final Item CRYSTARITE_AXE = register("crystarite_axe",
            (props) -> new AxeItem(CrystariteToolMaterial.INSTANCE, 5.0f, -3.0f, props),
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * Damage 1.5 on top of the material bonus; speed 4.0 − 3.0 = 1.0. No stacksTo is needed
     * because giving the item durability, as the tool material does, already limits the stack to
     * 1.
     */
    public static final Item CRYSTARITE_SHOVEL = register("crystarite_shovel",
            (props) -> new ShovelItem(CrystariteToolMaterial.INSTANCE, 1.5f, -3.0f, props),
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * The −4.0 damage offsets the material's damage bonus. A speed of 0.0 leaves the player's base
     * of 4.0 attacks per second unchanged.
     */
    public static final Item CRYSTARITE_HOE = register("crystarite_hoe",
            (props) -> new HoeItem(CrystariteToolMaterial.INSTANCE, -4.0f, 0.0f, props),
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * Built through props.sword on a plain Item rather than a subclass; speed 4.0 − 2.4 = 1.6
     * attacks per second.
     */
    public static final Item CRYSTARITE_SWORD = register("crystarite_sword",
            (props) -> new Item(props.sword(CrystariteToolMaterial.INSTANCE, 3.0f, -2.4f)),
            new Item.Properties().fireResistant().rarity(Rarity.EPIC)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * Durability is 999 × 1.2 = 1198.8, cut to 1198 by the int cast. The ADD_VALUE modifiers on a
     * 1.0 base attack damage and a 4.0 base speed give 10 damage and 1.4 attacks per second.
     * Weapon(1, 0.0f) costs one durability per hit and does not disable shields.
     */
    public static final Item CRYSTARITE_SCYTHE = register("crystarite_scythe",
            (props) -> new CrystariteScytheItem(props),
            new Item.Properties()
                    .fireResistant()
                    .rarity(Rarity.EPIC)
                    .stacksTo(1)
                    .durability((int)(999 * 1.2))
                    .enchantable(15)
                    .repairable(Items.NETHERITE_SCRAP)
                    .component(DataComponents.WEAPON, new Weapon(1, 0.0f))
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "crystarite_scythe_damage"),
                                                    9.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "crystarite_scythe_speed"),
                                                    -2.6, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .build())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * Unlike the other crystarite weapons, these properties set no durability and no attribute
     * modifiers. The tooltip still hides the attribute modifier section, and the stack size is
     * forced to 1.
     */
    public static final Item CRYSTARITE_BATTLE_AXE = register("crystarite_battle_axe",
            (props) -> new CrystariteBattleAxeItem(props),
            new Item.Properties()
                    .fireResistant()
                    .rarity(Rarity.EPIC)
                    .stacksTo(1)
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS)))));

    /**
     * Durability 2077 × 1.2 = 2492.4, truncated to 2492. 10.0 damage on a 1.0 base gives 11, and
     * speed works out to 1.4. Initial lore comes from RiftSwordItem.buildLore(0, 30), where the
     * plain rift sword calls buildLore(0), so RiftSwordItem must provide both overloads.
     */
    public static final Item CRYSTARITE_RIFT_SWORD = register("crystarite_rift_sword",
            (props) -> new CrystariteRiftSwordItem(props),
            new Item.Properties()
                    .fireResistant()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .durability((int)(2077 * 1.2))
                    .enchantable(15)
                    .repairable(Items.NETHERITE_SCRAP)
                    .component(DataComponents.WEAPON, new Weapon(1, 0.0f))
                    .component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .component(DataComponents.ATTRIBUTE_MODIFIERS,
                            ItemAttributeModifiers.builder()
                                    .add(Attributes.ATTACK_DAMAGE,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "crystarite_rift_sword_damage"),
                                                    10.0, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .add(Attributes.ATTACK_SPEED,
                                            new AttributeModifier(Identifier.fromNamespaceAndPath("adventurermod", "crystarite_rift_sword_speed"),
                                                    -2.6, AttributeModifier.Operation.ADD_VALUE),
                                            EquipmentSlotGroup.MAINHAND)
                                    .build())
                    .component(DataComponents.TOOLTIP_DISPLAY,
                            new TooltipDisplay(false, new LinkedHashSet<>(List.of(DataComponents.ATTRIBUTE_MODIFIERS))))
                    .component(DataComponents.LORE,
                            new ItemLore(RiftSwordItem.buildLore(0, 30))));

    // Arcane Beetroots
    public static final Item ARCANE_BEETROOT = register("arcane_beetroot",
            (props) -> new ArcaneBeetrootItem(props, 3600, 0),
            new Item.Properties().stacksTo(64)
                    .food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.4f).alwaysEdible().build()));

    /**
     * Factory arguments 7200 and 1 against 3600 and 0 for the plain beetroot.
     * ENCHANTMENT_GLINT_OVERRIDE set to true shows the enchanted shimmer with no enchantments.
     * alwaysEdible allows eating at full hunger, and saturation is 8 × 0.6 × 2 = 9.6.
     */
    public static final Item ENCHANTED_ARCANE_BEETROOT = register("enchanted_arcane_beetroot",
            (props) -> new ArcaneBeetrootItem(props, 7200, 1),
            new Item.Properties().stacksTo(64).rarity(Rarity.RARE)
                    .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
                    .food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.6f).alwaysEdible().build()));

    // Block items
    public static final Item MANA_WELL = register("mana_well",
            (props) -> new BlockItem(ModBlocks.MANA_WELL, props),
            new Item.Properties());

    // Challenger's Chest
    public static final Item CHALLENGER_CHEST = register("challenger_chest",
            (props) -> new BlockItem(ModBlocks.CHALLENGER_CHEST, props),
            new Item.Properties());

    /**
     * Reading ModBlocks.IRON_FRAME loads ModBlocks first if needed, so the block must already be
     * built by ModBlocks' own initialization or the BlockItem would be tied to nothing.
     */
    public static final Item IRON_FRAME = register("iron_frame",
            (props) -> new BlockItem(ModBlocks.IRON_FRAME, props),
            new Item.Properties());

    /**
     * Block item placing ModBlocks.NIGHTSTALKER_DRAKE_EGG; default properties, so it stacks to 64.
     */
    public static final Item NIGHTSTALKER_DRAKE_EGG = register("nightstalker_drake_egg",
            (props) -> new BlockItem(ModBlocks.NIGHTSTALKER_DRAKE_EGG, props),
            new Item.Properties());

    // Magic Blaze Torch
    public static final Item MAGIC_BLAZE_TORCH = register("magic_blaze_torch",
            (props) -> new MagicBlazeTorchItem(ModBlocks.MAGIC_BLAZE_TORCH, ModBlocks.MAGIC_BLAZE_TORCH_WALL, props),
            new Item.Properties().fireResistant());

    // Items
    public static final Item OLD_BUNDLE = register("old_bundle", OldBundleItem::new, new Item.Properties().stacksTo(16).fireResistant());

    /**
     * Stack size 1 and only 1 hunger with 1 × 0.1 × 2 = 0.2 saturation; any further effect on
     * eating comes from HomemadeSoupItem.
     */
    public static final Item HOMEMADE_SOUP = register("homemade_soup", HomemadeSoupItem::new,
            new Item.Properties().stacksTo(1)
                    .food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.1f).build()));

    // Food items
    public static final Item HOMEMADE_SANDWICH = register("homemade_sandwich",
            HomemadeSandwichItem::new,
            new Item.Properties()
                    .food(new FoodProperties.Builder()
                            .nutrition(1)
                            .saturationModifier(0.1f)
                            .build())
                    .stacksTo(16));

    /**
     * food() also installs a default consumable, and the later CONSUMABLE component replaces it.
     * That cuts eating time to 0.8 seconds from the usual 1.6, so this call must come after
     * food(). Saturation is 2 × 2.0 × 2 = 8.0; the boolean false separates it from the glow berry
     * variant.
     */
    public static final Item SWEET_BERRY_DESSERT = register("sweet_berry_dessert", (props) -> new BerryDessertItem(props, false),
            new Item.Properties().stacksTo(64)
                    .food(new FoodProperties.Builder().nutrition(2).saturationModifier(2.0f).alwaysEdible().build())
                    .component(DataComponents.CONSUMABLE, Consumable.builder().consumeSeconds(0.8f).build()));

    /**
     * Identical stats to the sweet berry dessert; only the true flag passed to BerryDessertItem
     * differs.
     */
    public static final Item GLOW_BERRY_DESSERT = register("glow_berry_dessert", (props) -> new BerryDessertItem(props, true),
            new Item.Properties().stacksTo(64)
                    .food(new FoodProperties.Builder().nutrition(2).saturationModifier(2.0f).alwaysEdible().build())
                    .component(DataComponents.CONSUMABLE, Consumable.builder().consumeSeconds(0.8f).build()));

    // Accessories
    public static final Item BROOCH = register("brooch", BroochItem::new, new Item.Properties().stacksTo(1));

    // Coins
    public static final Item COPPER_COIN = register("copper_coin", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain currency item; coins carry no behavior of their own and stack to 64.
     */
    public static final Item IRON_COIN = register("iron_coin", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain currency item, stacks to 64.
     */
    public static final Item GOLD_COIN = register("gold_coin", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain currency item, stacks to 64.
     */
    public static final Item EMERALD_COIN = register("emerald_coin", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Stack size 1; whatever the bundle holds is handled inside CoinBundleItem.
     */
    public static final Item COIN_BUNDLE = register("coin_bundle", CoinBundleItem::new,
            new Item.Properties().stacksTo(1));

    // End frame lock
    public static final Item END_FRAME_LOCK = register("end_frame_lock", (props) -> new BlockItem(ModBlocks.END_FRAME_LOCK, props), new Item.Properties());

    // Keys
    public static final Item ILLAGER_KEY = register("illager_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Keys are plain items with no custom class; any use they have must come from other code
     * checking for these exact Item instances.
     */
    public static final Item ANCIENT_KEY = register("ancient_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item COLD_KEY = register("cold_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item TRAIL_KEY = register("trail_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item WITHER_KEY = register("wither_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item FORTRESS_KEY = register("fortress_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item BASTION_KEY = register("bastion_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item DESERT_KEY = register("desert_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Plain key item, stacks to 64.
     */
    public static final Item JUNGLE_KEY = register("jungle_key", Item::new, new Item.Properties().stacksTo(64));
    /**
     * Last field initializer, so it is the last item registered when the class loads.
     */
    public static final Item GUARDIAN_KEY = register("guardian_key", Item::new, new Item.Properties().stacksTo(64));

    /**
     * Generic so callers keep the concrete type: CRYSTALLIZED_SLIME_BALL is typed as
     * CrystallizedSlimeBallItem with no cast. Registering the same name twice fails because the
     * registry rejects a duplicate key. Registering after the item registry has been frozen at
     * startup also fails.
     */
    public static <T extends Item> T register(String name, Function<Item.Properties, T> itemFactory,
                                              Item.Properties settings) {
        // name becomes the path under "adventurermod", so it must follow identifier rules
        // (lowercase letters, digits and a few symbols) or creating the Identifier throws.
        ResourceKey<Item> itemKey = ResourceKey.create(
                Registries.ITEM,
                Identifier.fromNamespaceAndPath("adventurermod", name));

        // Item's constructor reads the id from its properties, so setId has to run before the
        // factory. Factories that further shape the properties, such as the pickaxe and sword
        // lambdas, receive the stamped builder.
        T item = itemFactory.apply(settings.setId(itemKey));

        // Uses the same key that was written into the properties, so the registry id and the
        // item's own id always match.
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);

        // The returned object is the registered instance itself, so the static field and the
        // registry entry refer to the same item.
        return item;
    }

    /**
     * Empty on purpose: calling a static method forces class initialization, which runs every
     * field initializer above exactly once. Call it during mod startup, before the item registry
     * is frozen; extra calls do nothing.
     */
    public static void initialize() {
    }
}
