// Stand-in for Minecraft: a tool item mining mineable/axe blocks.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, "mineable/axe", attackDamage, attackSpeed));
    }
}
