/*
 * Puts picked-up coins into the coin bundles in a player's main inventory. It walks the slots in
 * order, tops up each bundle's shared total before moving on, and reports how many coins it
 * placed.
 */
package com.example;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Called by CoinAutoPickupMixin before the host's pickup. */
public final class CoinAutoPickupHandler {

    private CoinAutoPickupHandler() {
    }

    /** Fills each bundle to capacity before the next; returns how many went in. */
    public static int insertIntoBundles(ServerPlayer player, Item coin, int count) {
        CoinBundleContents.Tier tier = CoinBundleContents.Tier.ofItem(coin);
        Inventory inventory = player.getInventory();
        int inserted = 0;
        // Only slots below INVENTORY_SIZE are searched, and the loop ends early once every coin
        // has been placed.
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE && inserted < count; slot++) {
            ItemStack bundle = inventory.getItem(slot);
            if (!bundle.is(ModItems.COIN_BUNDLE)) continue;
            CoinBundleContents contents =
                    bundle.getOrDefault(ModDataComponents.COIN_BUNDLE_CONTENTS, CoinBundleContents.EMPTY);
            // Room is CAPACITY minus the coins of all tiers together; for example 1000 held and 50
            // incoming gives min(50, 24) = 24.
            int moved = Math.min(count - inserted, CoinBundleItem.CAPACITY - contents.total());
            if (moved <= 0) continue;
            bundle.set(ModDataComponents.COIN_BUNDLE_CONTENTS, contents.add(tier, moved));
            inserted += moved;
        }
        // Coins that found no room are left to the caller; the result is 0 when no bundle has
        // space.
        return inserted;
    }
}
