// Stand-in for Minecraft: a tool item mining mineable/hoe blocks.
package net.minecraft.world.item;

public class HoeItem extends Item {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, "mineable/hoe", attackDamage, attackSpeed));
    }
}
