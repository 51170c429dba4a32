// Stand-in for Minecraft: how the server carries out a player's use of a block or an item.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /**
     * Fabric's UseBlockCallback is not fired here, although useItem below does fire
     * UseItemCallback.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                       BlockHitResult hitResult) {
        BlockState state = level.getBlockState(hitResult.getBlockPos());
        boolean skipBlock = player.isShiftKeyDown()
                && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        InteractionResult result = skipBlock ? InteractionResult.PASS
                : state.useItemOn(player.getItemInHand(hand), level, player, hand, hitResult);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
            result = state.useWithoutItem(level, player, hitResult);
        }
        // What the block leaves undone, the item does on it.
        return result == InteractionResult.PASS || result == InteractionResult.TRY_WITH_EMPTY_HAND
                ? stack.getItem().useOn(new UseOnContext(player, hand, hitResult)) : result;
    }

    /**
     * Minecraft's spectator and item-cooldown checks are absent, so the item's use runs whenever
     * the callback passes.
     */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResult result = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        return result != InteractionResult.PASS ? result : stack.getItem().use(level, player, hand);
    }
}
