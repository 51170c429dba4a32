/*
 * Tests what happens when a player touches coins. They go into a coin bundle in hotbar slot 0, one
 * toast packet is sent per pickup, and the pickup stat counts every coin; other cases fall back to
 * normal pickup. The file also checks which damage makes an enderman teleport. Each test gets a
 * fresh server and player, since JUnit builds a new instance for each test.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.network.CoinPickupToastPacket;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class CoinPickupAndEndermanTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Picker");

    /**
     * Puts the given bundle, or an empty stack, in slot 0, spawns the stack at (0, 64, 0) and
     * makes the player touch it. It returns the entity so callers can check whether it was
     * removed.
     */
    private ItemEntity pickUp(ItemStack bundle, Item item, int count) {
        player.getInventory().setItem(0, bundle);
        ItemEntity entity = new ItemEntity(level, 0, 64, 0, new ItemStack(item, count));
        level.addFreshEntity(entity);
        entity.playerTouch(player);
        return entity;
    }

    /**
     * Sent packets pile up over the whole test, so later assertions also see earlier toasts.
     */
    private List<?> toasts() {
        return player.connection.sentPackets().stream().map(p -> p instanceof ClientboundCustomPayloadPacket c ? c.payload() : null)
                .filter(p -> p instanceof CoinPickupToastPacket).toList();
    }

    private int pickedUp(Item item) {
        return player.getStats().getValue(Stats.ITEM_PICKED_UP.get(item));
    }

    @Test
    void coinsGoIntoTheBundleAndOneToastReportsThem() {
        ItemStack bundle = new ItemStack(ModItems.COIN_BUNDLE);
        assertTrue(pickUp(bundle, ModItems.COPPER_COIN, 30).isRemoved());
        // Contents are counts per tier, in the order the toast's first field uses: copper is index
        // 0, gold 2 and emerald 3.
        assertEquals(List.of(30, 0, 0, 0), bundle.get(ModDataComponents.COIN_BUNDLE_CONTENTS).coins());
        assertEquals(30, pickedUp(ModItems.COPPER_COIN));
        assertEquals(List.of(new CoinPickupToastPacket(0, 30)), toasts());
    }

    @Test
    void whatTheBundleCannotHoldIsPickedUpLooseAndCountedInTheSameToast() {
        ItemStack bundle = new ItemStack(ModItems.COIN_BUNDLE);
        bundle.set(ModDataComponents.COIN_BUNDLE_CONTENTS,
                CoinBundleContents.EMPTY.add(CoinBundleContents.Tier.EMERALD, CoinBundleItem.CAPACITY - 10));
        // The bundle has room for 10 more, so 10 gold coins go in and 20 land loose in slot 1. The
        // stat and the single toast still count all 30.
        pickUp(bundle, ModItems.GOLD_COIN, 30);
        assertEquals(List.of(0, 0, 10, CoinBundleItem.CAPACITY - 10), bundle.get(ModDataComponents.COIN_BUNDLE_CONTENTS).coins());
        assertEquals(20, player.getInventory().getItem(1).getCount());
        assertEquals(30, pickedUp(ModItems.GOLD_COIN));
        assertEquals(List.of(new CoinPickupToastPacket(2, 30)), toasts());

        // A full inventory: the toast counts what the bundle took.
        bundle.set(ModDataComponents.COIN_BUNDLE_CONTENTS, CoinBundleContents.EMPTY.add(CoinBundleContents.Tier.EMERALD, CoinBundleItem.CAPACITY - 10));
        // With every other slot full, the 20 loose coins stay on the ground and the toast reports
        // only the 10 the bundle took.
        for (int slot = 1; slot < Inventory.INVENTORY_SIZE; slot++) player.getInventory().setItem(slot, new ItemStack(Items.STONE, 64));
        pickUp(bundle, ModItems.GOLD_COIN, 30);
        assertEquals(List.of(new CoinPickupToastPacket(2, 30), new CoinPickupToastPacket(2, 10)), toasts());
    }

    @Test
    void withoutBundleForNonCoinsOrUnderPickupDelayThePickupIsTheHosts() {
        // Without a bundle, the coins become an ordinary stack in slot 0.
        pickUp(ItemStack.EMPTY, ModItems.IRON_COIN, 30);
        assertEquals(30, player.getInventory().getItem(0).getCount());

        ItemStack bundle = new ItemStack(ModItems.COIN_BUNDLE);
        // Stone bypasses the bundle and fills slot 1. The delayed coins stay on the ground, and
        // the bundle never gets a contents component.
        pickUp(bundle, Items.STONE, 5);
        assertEquals(5, player.getInventory().getItem(1).getCount());
        ItemEntity delayed = new ItemEntity(level, 0, 64, 0, new ItemStack(ModItems.IRON_COIN, 7));
        level.addFreshEntity(delayed);
        delayed.setPickUpDelay(10);
        delayed.playerTouch(player);
        assertFalse(delayed.isRemoved());
        assertFalse(bundle.has(ModDataComponents.COIN_BUNDLE_CONTENTS));
        assertEquals(List.of(), toasts());
    }

    /**
     * The causing entity is always the player; only the direct entity changes, to a fresh splash
     * potion when asked. Any change of position counts as a teleport.
     */
    private boolean teleportsWhenHurtBy(ResourceKey<DamageType> type, boolean fromThrownPotion) {
        var enderman = EntityTypes.ENDERMAN.create(level, EntitySpawnReason.TRIGGERED);
        level.addFreshEntity(enderman);
        Entity direct = fromThrownPotion ? EntityTypes.SPLASH_POTION.create(level, EntitySpawnReason.TRIGGERED) : player;
        var before = enderman.position();
        enderman.hurtServer(level, new DamageSource(type, direct, player), 2.0F);
        return !before.equals(enderman.position());
    }

    @Test
    void endermenTeleportOnlyFromProjectilesThrownPotionsAndMeleeHits() {
        assertFalse(teleportsWhenHurtBy(DamageTypes.IN_FIRE, false));
        assertFalse(teleportsWhenHurtBy(DamageTypes.WITHER, false));
        assertFalse(teleportsWhenHurtBy(DamageTypes.MAGIC, false));
        // A fireball is both a projectile and fire: the projectile rule wins.
        assertTrue(teleportsWhenHurtBy(DamageTypes.FIREBALL, false));
        assertTrue(teleportsWhenHurtBy(DamageTypes.MAGIC, true));
        assertTrue(teleportsWhenHurtBy(DamageTypes.PLAYER_ATTACK, false));
    }
}
