package com.example.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * The extra-slots panel of the survival inventory screen: one column of slots just right of the
 * inventory background, one slot per stack in ExtraSlotsClientState. A click on a slot goes to the
 * server as a click on the inventory menu slot after the shield slot, the way vanilla sends slot
 * clicks; the server answers with the cursor stack (CarriedItemSyncPacket) and the slots
 * (ExtraSlotsSyncPacket).
 */
public final class ExtraSlotsPanel {
    /** The vanilla inventory background is 176 x 166, centred on the screen. */
    private static final int INVENTORY_WIDTH = 176;
    private static final int INVENTORY_HEIGHT = 166;
    private static final int GAP = 4;
    private static final int SLOT_SIZE = 18;

    private ExtraSlotsPanel() {}

    public static boolean isOverPanel(double x, double y) {
        return slotAt(x, y) >= 0;
    }

    public static void mouseClicked(double x, double y, int button, boolean shift) {
        int slot = slotAt(x, y);
        Minecraft client = Minecraft.getInstance();
        if (slot < 0 || client.player == null) return;
        client.gameMode.handleInventoryMouseClick(client.player.inventoryMenu.containerId,
                InventoryMenu.SHIELD_SLOT + 1 + slot, button, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP,
                client.player);
    }

    /** The panel slot under the point, or -1 when the point is not on the panel. */
    private static int slotAt(double x, double y) {
        Screen screen = Minecraft.getInstance().gui.screen();
        if (screen == null) return -1;
        int left = (screen.width - INVENTORY_WIDTH) / 2 + INVENTORY_WIDTH + GAP;
        int top = (screen.height - INVENTORY_HEIGHT) / 2;
        if (x < left || x >= left + SLOT_SIZE || y < top) return -1;
        int slot = (int) ((y - top) / SLOT_SIZE);
        return slot < ExtraSlotsClientState.items.size() ? slot : -1;
    }
}
