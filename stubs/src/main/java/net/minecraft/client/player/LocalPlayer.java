// Stand-in for Minecraft: the client's own player in its client level; its server player's inventory is its own.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Inventory inventory;

    public LocalPlayer(ClientLevel level, Inventory inventory) {
        super(level);
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() { return inventory; }
}
