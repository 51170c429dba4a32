/*
 * Three registrations share the static fields: the use callback snapshots item counts and arms a
 * countdown, the tick handler compares the live inventory with that snapshot while the countdown
 * runs, and the HUD element lists the gains. Each new use replaces the snapshot and clears
 * REWARDS, so only the latest bundle is shown.
 */
package com.example.client;

import com.example.ModItems;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * What the last Old Bundle gave (guide: Old Bundles "can give the player many different items when
 * opened"). Opening one notes the inventory; the items that come in during the next WATCH_TICKS
 * client ticks are its rewards, drawn for a few seconds.
 */
public final class OldBundleRewardHud {
    private static final int WATCH_TICKS = 20;

    /**
     * Insertion order keeps rows in the order items were first seen, so they do not shuffle
     * between frames.
     */
    static final Map<Item, Integer> REWARDS = new LinkedHashMap<>();
    private static Map<Item, Integer> before = Map.of();
    private static int watchTicks;
    private static long openedAtMs;

    private OldBundleRewardHud() {}

    public static void register() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // Only the client side reacts; returning PASS lets the use go on as normal.
            if (level.isClientSide() && player.getItemInHand(hand).is(ModItems.OLD_BUNDLE)) {
                before = counts(player.getInventory());
                REWARDS.clear();
                watchTicks = WATCH_TICKS;
                openedAtMs = System.currentTimeMillis();
            }
            return InteractionResult.PASS;
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Once the countdown reaches 0 the tick does nothing, so after WATCH_TICKS (20) ticks
            // later inventory changes no longer count.
            if (watchTicks == 0 || client.player == null) return;
            watchTicks--;
            counts(client.player.getInventory()).forEach((item, count) -> {
                // The gain is always taken against the snapshot and overwrites the entry, so it is
                // the total since opening, not per tick: 3 before and 7 now gives +4. Counts that
                // fell, such as the used bundle, are ignored.
                int gained = count - before.getOrDefault(item, 0);
                if (gained > 0) REWARDS.put(item, gained);
            });
        });
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("adventurermod", "old_bundle_rewards"),
                OldBundleRewardHud::render);
    }

    /**
     * Sums stack counts per item over every slot, so split stacks count as one total.
     */
    private static Map<Item, Integer> counts(Inventory inventory) {
        Map<Item, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }
        return counts;
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Rows show for XpToastHud.SHOW_MS after the last opening; openedAtMs starts at 0, so
        // nothing is drawn before the first use.
        if (System.currentTimeMillis() - openedAtMs > XpToastHud.SHOW_MS) return;
        int y = graphics.guiHeight() / 2;
        for (Map.Entry<Item, Integer> reward : REWARDS.entrySet()) {
            graphics.renderItem(new ItemStack(reward.getKey()), 4, y);
            graphics.drawString(Minecraft.getInstance().font, "+" + reward.getValue(), 22, y + 4, 0xFFFFFFFF);
            y += 18;
        }
    }
}
