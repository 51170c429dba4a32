package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import com.example.network.CoinPickupToastPacket;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Issue 6: coins go into coin bundles on pickup; endermen don't teleport from fire, wither or magic. */
class CoinPickupAndEndermanTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Picker");

    private ItemEntity drop(Item item, int count) {
        ItemEntity entity = new ItemEntity(level, 0, 64, 0, new ItemStack(item, count));
        level.addFreshEntity(entity);
        return entity;
    }

    private List<CoinPickupToastPacket> toasts() {
        return player.connection.sentPackets().stream().flatMap(p -> p instanceof ClientboundCustomPayloadPacket c
                && c.payload() instanceof CoinPickupToastPacket toast ? Stream.of(toast) : Stream.empty()).toList();
    }

    private int pickedUp(Item item) {
        return player.getStats().getValue(Stats.ITEM_PICKED_UP.get(item));
    }

    @Test
    void coinsGoIntoTheBundleAndOneToastReportsThem() {
        ItemStack bundle = new ItemStack(ModItems.COIN_BUNDLE);
        player.getInventory().setItem(0, bundle);
        ItemEntity coins = drop(ModItems.COPPER_COIN, 30);

        coins.playerTouch(player);

        assertEquals(List.of(30, 0, 0, 0), bundle.get(ModDataComponents.COIN_BUNDLE_CONTENTS).coins());
        assertTrue(coins.isRemoved());
        assertEquals(30, pickedUp(ModItems.COPPER_COIN));
        assertEquals(List.of(new CoinPickupToastPacket(0, 30)), toasts());
    }

    @Test
    void whatTheBundleCannotHoldIsPickedUpLooseAndCountedInTheSameToast() {
        ItemStack bundle = new ItemStack(ModItems.COIN_BUNDLE);
        bundle.set(ModDataComponents.COIN_BUNDLE_CONTENTS,
                CoinBundleContents.EMPTY.add(CoinBundleContents.Tier.EMERALD, CoinBundleItem.CAPACITY - 10));
        player.getInventory().setItem(0, bundle);
        ItemEntity coins = drop(ModItems.GOLD_COIN, 30);

        coins.playerTouch(player);

        assertEquals(List.of(0, 0, 10, CoinBundleItem.CAPACITY - 10), bundle.get(ModDataComponents.COIN_BUNDLE_CONTENTS).coins());
        assertEquals(20, player.getInventory().getItem(1).getCount());
        assertTrue(coins.isRemoved());
        // The bundled coins count as picked up, as they do when the whole stack fits.
        assertEquals(30, pickedUp(ModItems.GOLD_COIN));
        assertEquals(List.of(new CoinPickupToastPacket(2, 30)), toasts());
    }

    @Test
    void withoutBundleForNonCoinsOrUnderPickupDelayThePickupIsTheHosts() {
        ItemEntity coins = drop(ModItems.IRON_COIN, 30);
        coins.playerTouch(player);
        assertEquals(30, player.getInventory().getItem(0).getCount());
        assertEquals(30, pickedUp(ModItems.IRON_COIN));

        ItemStack bundle = new ItemStack(ModItems.COIN_BUNDLE);
        player.getInventory().setItem(0, bundle);
        drop(Items.STONE, 5).playerTouch(player);
        assertEquals(5, player.getInventory().getItem(1).getCount());
        ItemEntity delayed = drop(ModItems.IRON_COIN, 7);
        delayed.setPickUpDelay(10);
        delayed.playerTouch(player);
        assertFalse(delayed.isRemoved());
        assertEquals(7, delayed.getItem().getCount());

        assertFalse(bundle.has(ModDataComponents.COIN_BUNDLE_CONTENTS));
        assertEquals(List.of(), toasts());
    }

    private boolean teleportsWhenHurtBy(ResourceKey<DamageType> type, boolean fromThrownPotion) {
        EnderMan enderman = EntityTypes.ENDERMAN.create(level, EntitySpawnReason.TRIGGERED);
        level.addFreshEntity(enderman);
        var direct = fromThrownPotion ? EntityTypes.SPLASH_POTION.create(level, EntitySpawnReason.TRIGGERED) : player;
        var before = enderman.position();
        enderman.hurtServer(level, new DamageSource(type, direct, player), 2.0F);
        return !before.equals(enderman.position());
    }

    @Test
    void endermenStayWhenHurtByFireWitherOrMagic() {
        assertFalse(teleportsWhenHurtBy(DamageTypes.IN_FIRE, false));
        assertFalse(teleportsWhenHurtBy(DamageTypes.WITHER, false));
        assertFalse(teleportsWhenHurtBy(DamageTypes.MAGIC, false));
    }

    @Test
    void endermenTeleportFromProjectilesThrownPotionsAndMeleeHits() {
        // A fireball is both a projectile and fire: the projectile rule wins.
        assertTrue(teleportsWhenHurtBy(DamageTypes.FIREBALL, false));
        assertTrue(teleportsWhenHurtBy(DamageTypes.MAGIC, true));
        assertTrue(teleportsWhenHurtBy(DamageTypes.PLAYER_ATTACK, false));
    }
}
