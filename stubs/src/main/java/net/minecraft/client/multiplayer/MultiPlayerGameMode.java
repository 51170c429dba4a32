// Stand-in for Minecraft: the client's actions sent to the server; recorded, and item use asks Fabric first.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public record SlotClick(int containerId, int slot, int button, ClickType type) {
    }

    public record ButtonClick(int containerId, int buttonId) {
    }

    public final List<Record> sent = new ArrayList<>();

    public void handleInventoryMouseClick(int containerId, int slot, int button, ClickType type, Player player) {
        sent.add(new SlotClick(containerId, slot, button, type));
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        sent.add(new ButtonClick(containerId, buttonId));
    }

    /**
     * Returns the callback's result even on PASS, where Minecraft would then use the item and send
     * the use packet.
     */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        return UseItemCallback.EVENT.invoker().interact(player, player.level(), hand);
    }
}
