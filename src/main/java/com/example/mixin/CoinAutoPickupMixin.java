package com.example.mixin;

import com.example.CoinAutoPickupHandler;
import com.example.CoinBundleContents;
import com.example.network.CoinPickupToastPacket;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Coins touched by a player go into the player's coin bundles first.
//
// At the HEAD of playerTouch the coins are deposited into bundles. If the
// whole stack fits, the entity is discarded, the pickup stat is awarded, a
// "+N coins" toast is sent and vanilla's pickup is cancelled. If only part
// fits, the remaining stack and its count are remembered so the TAIL of
// playerTouch can send one toast for the bundle amount plus whatever
// vanilla picked up loose.
@Mixin(ItemEntity.class)
public abstract class CoinAutoPickupMixin {

    // Remaining stack after a partial bundle fill, its count at that point and
    // the amount that went into bundles; read by the TAIL toast.
    @Unique private ItemStack adventurermod$coin$preStack = ItemStack.EMPTY;
    @Unique private int adventurermod$coin$preCount = 0;
    @Unique private long adventurermod$coin$bundleInserted = 0;

    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void adventurermod$coin$depositIntoBundleFirst(Player player, CallbackInfo ci) {
        ItemEntity self = (ItemEntity)(Object)this;
        // The client copy of the entity is skipped because bundles, stats and the toast packet
        // exist only on the server.
        if (self.level().isClientSide()) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Cleared on every server touch so values from an earlier partial fill cannot reach the
        // TAIL toast of a touch that returns early.
        adventurermod$coin$bundleInserted = 0;
        adventurermod$coin$preStack = ItemStack.EMPTY;
        adventurermod$coin$preCount = 0;

        ItemStack stack = self.getItem();
        // Stacks still under pickup delay are left to vanilla, which also refuses them until the
        // delay ends.
        if (stack.isEmpty() || self.hasPickUpDelay()) return;

        Item item = stack.getItem();
        CoinBundleContents.Tier tier = CoinBundleContents.Tier.ofItem(item);
        // Items that are not coins fall through to vanilla pickup untouched.
        if (tier == null) return;

        long inserted = CoinAutoPickupHandler.insertIntoBundles(
            serverPlayer, item, stack.getCount());
        if (inserted <= 0) return;

        stack.shrink((int) inserted);
        // The shrunk stack is set again so the entity's synced item count matches what is left on
        // the ground.
        self.setItem(stack);

        if (stack.isEmpty()) {
            // The stat and the pickup animation are done here because cancelling below skips
            // vanilla's pickup, which would otherwise do both.
            player.awardStat(Stats.ITEM_PICKED_UP.get(item), (int) inserted);
            player.take(self, (int) inserted);
            player.onItemPickup(self);
            self.discard();
            ServerPlayNetworking.send(serverPlayer, new CoinPickupToastPacket(
                tier.ordinal(), (int) inserted));
            // Cancelling at HEAD also skips the TAIL injector, so the toast for a full fill is
            // sent here.
            adventurermod$coin$bundleInserted = 0;
            ci.cancel();
        } else {
            // Partial fill — vanilla picks up the remainder; the TAIL toast
            // reports the combined amount and reads the tier from this stack.
            // Vanilla's stat counts only the loose remainder it picks up.
            player.awardStat(Stats.ITEM_PICKED_UP.get(item), (int) inserted);
            adventurermod$coin$bundleInserted = inserted;
            adventurermod$coin$preStack = stack;
            adventurermod$coin$preCount = stack.getCount();
        }
    }

    @Inject(method = "playerTouch", at = @At("TAIL"))
    private void adventurermod$coin$sendToast(Player player, CallbackInfo ci) {
        ItemEntity self = (ItemEntity)(Object)this;
        if (self.level().isClientSide()) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // Only a partial fill sets preStack, so full fills and non-coin touches stop here.
        if (adventurermod$coin$preStack.isEmpty() || adventurermod$coin$preCount <= 0) return;

        Item item = adventurermod$coin$preStack.getItem();
        CoinBundleContents.Tier tier = CoinBundleContents.Tier.ofItem(item);
        if (tier == null) {
            adventurermod$coin$preStack = ItemStack.EMPTY;
            adventurermod$coin$preCount = 0;
            adventurermod$coin$bundleInserted = 0;
            return;
        }

        // Whatever the entity still holds is what vanilla left on the ground.
        int remaining = self.isRemoved() ? 0 : self.getItem().getCount();
        // Clamped so a remaining count above preCount never lowers the bundle amount.
        int vanillaPicked = Math.max(0, adventurermod$coin$preCount - remaining);
        long total = adventurermod$coin$bundleInserted + vanillaPicked;
        if (total > 0) {
            ServerPlayNetworking.send(serverPlayer, new CoinPickupToastPacket(
                tier.ordinal(), (int) total));
        }

        // Cleared so the next touch starts from an empty state.
        adventurermod$coin$preStack = ItemStack.EMPTY;
        adventurermod$coin$preCount = 0;
        adventurermod$coin$bundleInserted = 0;
    }
}
