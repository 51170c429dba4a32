/*
 * Checks the mod's registrations and item behaviour. Reflection over the public item fields is
 * compared against the item registry, and the scythe's and crystarite chestplate's attribute
 * modifiers are checked along with the creative tab's order. Spawn eggs and mana consumables are
 * really used on a server. The two tests that need a world each build their own server and player,
 * use items through the player's game mode, and then read stacks, entities, mana and effects back.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Items, the creative tab, block entity and loot function types. */
class ModItemsTest {

    /**
     * Every mod id is in the adventurermod namespace, so callers pass only the path.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("adventurermod", path);
    }

    private static List<ItemAttributeModifiers.Entry> modifiers(ItemStack stack) {
        return stack.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
    }

    @Test
    void everyItemIsRegisteredUnderItsFieldName() throws IllegalAccessException {
        int count = 0;
        // getFields yields only public fields, each read as a static value; fields holding
        // anything other than an Item are skipped and not counted.
        for (Field field : ModItems.class.getFields()) {
            if (field.get(null) instanceof Item item) {
                // The registry path is the field name in lower case: SCYTHE must be registered as
                // adventurermod:scythe.
                assertSame(item, BuiltInRegistries.ITEM.getValue(id(field.getName().toLowerCase())));
                count++;
            }
        }
        // Because the count is exact, adding or removing an item field fails here until this
        // number changes.
        assertEquals(83, count);
    }

    @Test
    void scytheIsAnUnstackableWeaponWithItsMainHandModifiers() {
        ItemStack scythe = new ItemStack(ModItems.SCYTHE);
        assertEquals(1, scythe.getMaxStackSize());
        assertEquals(999, scythe.getMaxDamage());
        // Each modifier becomes an (attribute, amount, slot) triple, so the comparison also fixes
        // the order and the count: exactly two, both in the main hand.
        assertEquals(List.of(List.of(Attributes.ATTACK_DAMAGE, 8.0, EquipmentSlotGroup.MAINHAND),
                        List.of(Attributes.ATTACK_SPEED, -2.6, EquipmentSlotGroup.MAINHAND)),
                modifiers(scythe).stream().map(e -> List.of(e.attribute(), e.modifier().amount(), e.slot())).toList());
    }

    @Test
    void crystariteArmorKeepsItsMaterialModifiersAndAddsTheSetBonus() {
        ItemStack chest = new ItemStack(ModItems.CRYSTARITE_CHESTPLATE);
        // The expected durability is the chestplate value derived from the material's base
        // durability, not a fixed number.
        assertEquals(ArmorType.CHESTPLATE.getDurability(CrystariteArmorMaterial.BASE_DURABILITY), chest.getMaxDamage());
        List<ItemAttributeModifiers.Entry> material =
                CrystariteArmorMaterial.INSTANCE.createAttributes(ArmorType.CHESTPLATE).modifiers();
        // The bonus entries are whatever follows the material's own entries; the next line checks
        // that those come first, unchanged and in order.
        List<ItemAttributeModifiers.Entry> bonus = modifiers(chest).subList(material.size(), modifiers(chest).size());
        assertEquals(material, modifiers(chest).subList(0, material.size()));
        assertEquals(List.of(Attributes.MOVEMENT_SPEED, Attributes.ATTACK_DAMAGE), bonus.stream().map(e -> e.attribute()).toList());
        // Each piece's bonus has its own id: modifiers sharing an id would not add up.
        assertEquals(id("crystarite_chestplate_speed"), bonus.get(0).modifier().id());
    }

    @Test
    void tabListsItemsInAcceptOrderWithOneOldBundlePerType() {
        // The tab is found by id, and its icon must be the first grimoire, the same item that
        // heads its list.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("main"));
        assertSame(ModItems.FIRST_GRIMOIRE, tab.getIconItem().getItem());
        // The tab's contents exist only after buildContents, so getDisplayItems is read after this
        // call.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> items = List.copyOf(tab.getDisplayItems());
        // 82 entries, with the first grimoire at 0 and the guardian key at 81, fix both the size
        // and the two ends of the accept order.
        assertEquals(82, items.size());
        assertSame(ModItems.FIRST_GRIMOIRE, items.get(0).getItem());
        assertSame(ModItems.GUARDIAN_KEY, items.get(81).getItem());

        // This is the index of the first old bundle stack: the undead variant must follow the
        // magic ender eye directly, and the nether variant must follow it.
        int undead = items.indexOf(items.stream().filter(s -> s.is(ModItems.OLD_BUNDLE)).findFirst().orElseThrow());
        assertSame(ModItems.MAGIC_ENDER_EYE, items.get(undead - 1).getItem());
        assertEquals(OldBundleItem.BundleType.UNDEAD, items.get(undead).get(ModDataComponents.BUNDLE_TYPE));
        assertEquals(OldBundleItem.BundleType.NETHER, items.get(undead + 1).get(ModDataComponents.BUNDLE_TYPE));
    }

    @Test
    void spawnEggsUsedOnABlockSpawnMobsWithTheirDefaultAttributes() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = server.getPlayerList().addPlayer(level, "Egg");
        BlockPos ground = new BlockPos(0, 63, 0);
        // The eggs are used on the top face of this stone, so the mobs appear in the block above
        // it.
        level.setBlock(ground, Blocks.STONE.defaultBlockState(), 3);
        for (Item egg : List.of(ModItems.MINOTAUR_SPAWN_EGG, ModItems.STARVY_SPAWN_EGG, ModItems.NIGHTSTALKER_DRAKE_SPAWN_EGG,
                ModItems.DENIZEN_SPAWN_EGG, ModItems.GOLDEN_CREEPER_SPAWN_EGG)) {
            ItemStack stack = new ItemStack(egg);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
            // Each use consumes the single egg and leaves the held stack empty.
            assertTrue(stack.isEmpty());
        }
        // Only the one-block box above the stone is searched, so a count of 5 also shows that
        // every egg spawned inside it.
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(ground.above()));
        assertEquals(5, mobs.size());
        for (Mob mob : mobs) assertEquals(20, mob.getHealth());
        // An entity type built with a null key throws NullPointerException on create instead of
        // returning a mob.
        assertThrows(NullPointerException.class, () -> EntityType.Builder.of(Zombie::new, MobCategory.MONSTER).build(null).create(level, null));
    }

    @Test
    void manaPotionsAreDrunkAndArcaneBeetrootsEaten() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.getPlayerList().addPlayer(server.overworld(), "Drinker");
        PlayerDataManager.get(player).mana = 120;
        // 1 << 30 ticks is 1073741824, so regeneration cannot change mana here and every change
        // comes from consuming.
        PlayerDataManager.get(player).manaRegenInterval = 1 << 30;
        List<Object> seen = new ArrayList<>();
        for (Item food : List.of(ModItems.BASIC_MANA_POTION, ModItems.ADVANCED_MANA_POTION, ModItems.ENCHANTED_ARCANE_BEETROOT)) {
            ItemStack stack = new ItemStack(food);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            player.gameMode.useItem(player, server.overworld(), stack, InteractionHand.MAIN_HAND);
            // One tick after use starts, mana is still unchanged; the effect lands only when the
            // loop below finishes the use.
            server.tick();
            seen.add(PlayerDataManager.get(player).mana);
            while (player.isUsingItem()) server.tick();
            seen.add(PlayerDataManager.get(player).mana);
            seen.add(player.getMainHandItem().getItem() + " " + player.getMainHandItem().getCount());
        }
        // Drunk: +30, then +100 capped at 200, a bottle left; eaten.
        String bottle = "minecraft:glass_bottle 1", eaten = "minecraft:air 0";
        // For each item the list holds the mana after the first tick, the mana when done, then the
        // held stack; the 250 from the advanced potion is cut to 200.
        assertEquals(List.of(120, 150, bottle, 150, 200, bottle, 200, 200, eaten), seen);
        // The animation is asked for with an empty stack, so it must depend on the item alone.
        assertEquals(ItemUseAnimation.DRINK, ModItems.ADVANCED_MANA_POTION.getUseAnimation(ItemStack.EMPTY));
        // Effects are compared by their text form, which includes the effect, the duration 3600
        // and the amplifier 2.
        assertEquals(new MobEffectInstance(ModMobEffects.MAGIC_KNOWLEDGE, 3600, 2).toString(),
                player.getEffect(ModMobEffects.MAGIC_KNOWLEDGE).toString());
        assertEquals(new MobEffectInstance(ModMobEffects.KNOWLEDGE, 7200, 1).toString(),
                player.getEffect(ModMobEffects.KNOWLEDGE).toString());
    }

    @Test
    void blockEntityAndLootFunctionTypesAreRegistered() {
        // Both checks use identity: the registry must hold the very objects the mod exposes, and
        // for the loot function that object is the CODEC field.
        assertSame(ModBlockEntities.IRON_FRAME, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("iron_frame")));
        assertSame(RollTrailKeyFunction.CODEC, BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(id("roll_trail_key")));
    }
}
