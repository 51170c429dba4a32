// Stand-in for Minecraft: the slots in which an item's attribute modifier applies.
package net.minecraft.world.entity;

import java.util.Set;

/**
 * Only single-slot groups exist in this stub; the game also has ANY, HAND and ARMOR, which cover
 * several slots.
 */
public enum EquipmentSlotGroup {
    MAINHAND(Set.of(EquipmentSlot.MAINHAND)),
    OFFHAND(Set.of(EquipmentSlot.OFFHAND)),
    FEET(Set.of(EquipmentSlot.FEET)),
    LEGS(Set.of(EquipmentSlot.LEGS)),
    CHEST(Set.of(EquipmentSlot.CHEST)),
    HEAD(Set.of(EquipmentSlot.HEAD)),
    BODY(Set.of(EquipmentSlot.BODY)),
    SADDLE(Set.of(EquipmentSlot.SADDLE));
    private final Set<EquipmentSlot> slots;
    EquipmentSlotGroup(Set<EquipmentSlot> slots) { this.slots = slots; }
    public boolean test(EquipmentSlot slot) { return slots.contains(slot); }

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> MAINHAND;
            case OFFHAND -> OFFHAND;
            case FEET -> FEET;
            case LEGS -> LEGS;
            case CHEST -> CHEST;
            case HEAD -> HEAD;
            case BODY -> BODY;
            case SADDLE -> SADDLE;
        };
    }
}
