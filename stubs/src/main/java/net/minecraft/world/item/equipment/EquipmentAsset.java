// Stand-in for Minecraft: the type of the keys naming how worn equipment is drawn.
package net.minecraft.world.item.equipment;

public class EquipmentAsset {
}
