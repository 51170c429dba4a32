/*
 * An item with no behaviour beyond the base Item, plus two helpers that build its one-line purple
 * lore showing rift charges, with or without a maximum.
 */
package com.example;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class RiftSwordItem extends Item {

    public RiftSwordItem(Item.Properties properties) {
        super(properties);
    }

    public static List<Component> buildLore(int charges) {
        return List.of(Component.literal("Rift Charges: " + charges).withStyle(ChatFormatting.DARK_PURPLE));
    }

    public static List<Component> buildLore(int charges, int maxCharges) {
        // For example, 3 charges of 5 reads "Rift Charges: 3/5".
        return List.of(Component.literal("Rift Charges: " + charges + "/" + maxCharges).withStyle(ChatFormatting.DARK_PURPLE));
    }
}
