// Stand-in for Minecraft: the chest screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    /**
     * The inventory argument is ignored here.
     */
    public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) { super(menu, title); }
}
