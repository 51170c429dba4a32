package com.example;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/**
 * The rift sword. It is charged with rift crystals (guide), so its lore shows its charges.
 */
public class RiftSwordItem extends Item {

    public RiftSwordItem(Item.Properties properties) {
        super(properties);
    }

    /** The lore line of a sword with the given charges and no cap shown. */
    public static List<Component> buildLore(int charges) {
        return List.of(Component.literal("Rift Charges: " + charges).withStyle(ChatFormatting.DARK_PURPLE));
    }

    /** The lore line of a sword with the given charges out of maxCharges. */
    public static List<Component> buildLore(int charges, int maxCharges) {
        return List.of(Component.literal("Rift Charges: " + charges + "/" + maxCharges).withStyle(ChatFormatting.DARK_PURPLE));
    }
}
