// Stand-in for Minecraft: a tool item mining mineable/shovel blocks.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, "mineable/shovel", attackDamage, attackSpeed));
    }
}
