// Stand-in for Minecraft: the player's own inventory menu (container id 0).
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public static final int SHIELD_SLOT = 45;
    public InventoryMenu() { super(null, 0); }
}
