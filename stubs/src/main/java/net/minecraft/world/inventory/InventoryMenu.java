// Stand-in for Minecraft: the player's own inventory menu (container id 0).
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    /** The off-hand slot, the last of the menu's 46 slots. */
    public static final int SHIELD_SLOT = 45;

    public InventoryMenu() {
        super(null, 0);
    }
}
