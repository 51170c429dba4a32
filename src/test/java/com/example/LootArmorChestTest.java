/*
 * Checks four areas of mod behaviour, each against its own server and overworld: which loot tables
 * gain key drops, the brooch-rolling loot function, the mana bonuses of crystarite armour, and
 * where the challenger chest feature places its chest. The loot checks define a one-stone table
 * under a vanilla path with a chosen source, then count what 1000 seeded rolls return, so any
 * other item was added after definition. The armour and chest checks tick the server or place the
 * feature, then read player data or block states back.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.example.worldgen.ChallengerChestConfiguration;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import org.junit.jupiter.api.Test;

class LootArmorChestTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and
     * overworld.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();

    /** Loads a table of one stone pool as the given source and rolls it with 1000 seeds. */
    private static List<Item> roll(String path, LootTableSource source) {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
        // The holder takes a table definition together with its source, so one path can be tried
        // both as vanilla and as a data pack.
        ReloadableServerRegistries.Holder tables = new ReloadableServerRegistries.Holder(null);
        tables.define(key, source, () -> LootTable.lootTable()
                .withPool(LootPool.lootPool().add(LootItem.lootTableItem(Items.STONE))));
        List<Item> items = new ArrayList<>();
        // Each seed is one roll, and the stone pool yields exactly one stone per roll, so an
        // untouched pool gives exactly 1000 stones.
        for (long seed = 0; seed < 1000; seed++) {
            tables.getLootTable(key).getRandomItems(context(seed)).forEach(s -> items.add(s.getItem()));
        }
        return items;
    }

    /** Seeds spread apart: neighbouring seeds start java.util.Random almost alike. */
    private static LootContext context(long seed) {
        // Seed 0 still maps to 0, so the first roll of every table starts from the same random
        // source.
        return new LootContext(RandomSource.create(seed * 0x9E3779B97F4A7C15L));
    }

    private static long count(List<Item> items, Item item) {
        return items.stream().filter(i -> i == item).count();
    }

    @Test
    void keyDropsJoinBuiltInTablesOnly() {
        List<Item> igloo = roll("chests/igloo_chest", LootTableSource.VANILLA);
        // Stone still appears in all 1000 rolls, so the cold key comes on top of the stone and
        // does not replace it.
        assertEquals(1000, count(igloo, Items.STONE));
        long coldKeys = count(igloo, ModItems.COLD_KEY);
        // The bounds accept 431 to 569 keys out of 1000 rolls, a window around one key in every
        // two rolls.
        assertTrue(coldKeys > 430 && coldKeys < 570);
        // The same igloo path loaded as a data pack table gets no key, so the source decides and
        // not the path.
        assertEquals(0, count(roll("chests/igloo_chest", LootTableSource.DATA_PACK), ModItems.COLD_KEY));

        List<Item> brushed = roll("archaeology/trail_ruins_common", LootTableSource.VANILLA);
        long trailKeys = count(brushed, ModItems.TRAIL_KEY);
        // Here stone plus keys totals 1000: a trail key takes the place of that roll's stone
        // instead of adding to it.
        assertEquals(1000 - trailKeys, count(brushed, Items.STONE));
        // Accepts 151 to 249 keys, about one roll in five.
        assertTrue(trailKeys > 150 && trailKeys < 250);
        // A vanilla table with no key rule returns nothing but stone across all rolls.
        assertEquals(Set.of(Items.STONE), new HashSet<>(roll("chests/simple_dungeon", LootTableSource.VANILLA)));
    }

    @Test
    void broochTableRollsABroochOntoEachStack() {
        // The function type is looked up by id, and its codec decodes an empty compound into an
        // instance; getOrThrow fails the test if decoding fails.
        var rollBrooch = BuiltInRegistries.LOOT_FUNCTION_TYPE
                .getValue(Identifier.fromNamespaceAndPath("adventurermod", "roll_brooch"))
                .codec().parse(NbtOps.INSTANCE, new CompoundTag()).getOrThrow();
        LootTable brooches = LootTable.lootTable()
                .withPool(LootPool.lootPool().add(LootItem.lootTableItem(ModItems.BROOCH).apply(() -> rollBrooch))).build();

        Set<BroochRoll> rolls = new HashSet<>();
        for (long seed = 0; seed < 200; seed++) {
            // Only the first stack of each roll is read, and requireNonNull fails if no rolled
            // brooch component was set on it.
            rolls.add(Objects.requireNonNull(brooches.getRandomItems(context(seed)).get(0).get(ModDataComponents.ROLLED_BROOCH)));
        }
        // More than 100 distinct results from 200 seeds shows the roll varies with the seed; the
        // set counts them by BroochRoll's own equality.
        assertTrue(rolls.size() > 100);
    }

    private void tick(int ticks) {
        while (ticks-- > 0) server.tick();
    }

    /**
     * All four armour slots are set on every call, so earlier pieces are replaced; Items.AIR gives
     * an empty stack, which clears the slot.
     */
    private static void wear(ServerPlayer player, Item head, Item chest, Item legs, Item feet) {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(head));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(chest));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(legs));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(feet));
    }

    private static void assertMana(ServerPlayer player, int mana, int max, int interval) {
        PlayerData data = PlayerDataManager.get(player);
        // The three values are compared as one list, so a failure message shows all of them.
        assertEquals(List.of(mana, max, interval), List.of(data.mana, data.maxMana, data.manaRegenInterval));
    }

    @Test
    void crystariteArmorBonusesFollowThePiecesWornWithoutDrift() {
        ServerPlayer player = server.getPlayerList().addPlayer(level, "Mage");
        PlayerData data = PlayerDataManager.get(player);
        data.maxMana = 200;
        data.mana = 100;
        data.manaRegenInterval = 100;
        // Three crystarite pieces with a stone helmet: the totals below raise max mana by 12 and
        // mana by 6 and cut the interval by 3, which matches 4, 2 and 1 per piece.
        wear(player, Items.STONE, ModItems.CRYSTARITE_CHESTPLATE, ModItems.CRYSTARITE_LEGGINGS, ModItems.CRYSTARITE_BOOTS);
        tick(10);
        assertMana(player, 106, 212, 97);

        // Saved and loaded with the bonuses applied: the handler strips them again instead of compounding.
        data.skillTier2 = Skill.PSYCHIC;
        ValueOutput saved = new ValueOutput();
        player.saveWithoutId(saved);
        // This is changed after saving, so matching values after the load must come from the save
        // and the handler.
        data.maxMana = 1;
        player.load(new ValueInput(saved.buildResult()));
        tick(10);
        assertMana(player, 106, 212, 97);
        assertEquals(Skill.PSYCHIC, PlayerDataManager.get(player).getSkillTier2());

        // The helmet makes four pieces: max 200 + 16 = 216, mana 100 + 8 = 108, interval 100 - 4 =
        // 96.
        wear(player, ModItems.CRYSTARITE_HELMET, ModItems.CRYSTARITE_CHESTPLATE, ModItems.CRYSTARITE_LEGGINGS, ModItems.CRYSTARITE_BOOTS);
        tick(10);
        assertMana(player, 108, 216, 96);
        // Sixty more ticks leave all three values unchanged, so the bonus is not added again on
        // each tick.
        tick(60);
        assertMana(player, 108, 216, 96);

        wear(player, Items.AIR, Items.AIR, Items.AIR, Items.AIR);
        tick(10);
        // Tick 96 regenerated one mana before the bonus came off.
        assertMana(player, 101, 200, 100);
        // With the base interval of 100, 300 ticks give three regenerations, taking mana from 101
        // to 104.
        tick(300);
        assertMana(player, 104, 200, 100);
        PlayerDataManager.get(player).mana = 199;
        // Two regeneration intervals pass, but mana stops at the 200 maximum instead of reaching
        // 201.
        tick(200);
        assertMana(player, 200, 200, 100);
    }

    /** Places the feature at (x, 64, 0) and returns the heights of the chests in that column. */
    @SuppressWarnings("unchecked")
    private List<Integer> placeChest(int x, int range) {
        Feature<ChallengerChestConfiguration> feature = (Feature<ChallengerChestConfiguration>) BuiltInRegistries.FEATURE
                .getValue(Identifier.fromNamespaceAndPath("adventurermod", "challenger_chest"));
        boolean placed = feature.place(
                new FeaturePlaceContext<>(level, new BlockPos(x, 64, 0), new ChallengerChestConfiguration(range)));
        List<Integer> ys = new ArrayList<>();
        // The scan covers y 50 to 79 of the origin column, which holds every spot the cases below
        // can reach.
        for (int y = 50; y < 80; y++) {
            if (level.getBlockState(new BlockPos(x, y, 0)).is(ModBlocks.CHALLENGER_CHEST)) ys.add(y);
        }
        // The feature's return value must agree with whether a chest block appeared.
        assertEquals(placed, !ys.isEmpty());
        return ys;
    }

    @Test
    void challengerChestGoesToTheNearestQualifyingSpotAboveFirst() {
        // Stone at y 63 gives the origin at y 64 ground beneath it in columns 0 and 30.
        for (int x : new int[] {0, 30}) level.setBlock(new BlockPos(x, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        // With a qualifying origin and range 2, the chest stays at the origin.
        assertEquals(List.of(64), placeChest(0, 2));
        // A negative range places nothing, even though the origin qualifies.
        assertEquals(List.of(), placeChest(30, -1));

        // Spots 62 and 66 qualify, the origin and ±1 don't: +2 wins.
        for (int x : new int[] {10, 20}) {
            level.setBlock(new BlockPos(x, 61, 0), Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(new BlockPos(x, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        }
        assertEquals(List.of(66), placeChest(10, 2));
        // Range 1 reaches only 63 to 65, and none of those qualifies, so nothing is placed.
        assertEquals(List.of(), placeChest(20, 1));
    }
}
