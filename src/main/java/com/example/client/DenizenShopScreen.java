package com.example.client;

import com.example.menu.PendingDenizenShopOpen;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

/** A denizen's shop: its row of up to 9 items for sale, shown like a one-row chest. */
public class DenizenShopScreen extends ContainerScreen {
    /** The entity id of the denizen whose shop this is (-1 if the server named none). */
    public final int denizenId;

    public DenizenShopScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.denizenId = PendingDenizenShopOpen.take();
    }
}
