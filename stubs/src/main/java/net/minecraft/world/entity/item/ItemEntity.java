// Stand-in for Minecraft: an item stack lying in the world, picked up when a player touches it.
package net.minecraft.world.entity.item;

import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityTypes.ITEM, level);
        this.item = item;
        setPos(x, y, z);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    /** One exit, as in the game, so a TAIL injection runs after every touch. */
    public void playerTouch(Player player) {
        if (!level().isClientSide() && !hasPickUpDelay()) {
            Item picked = item.getItem();
            int before = item.getCount();
            player.getInventory().add(item);
            int taken = before - item.getCount();
            if (taken > 0) {
                player.take(this, taken);
                if (item.isEmpty()) {
                    discard();
                    item.setCount(before);
                }
                player.awardStat(Stats.ITEM_PICKED_UP.get(picked), taken);
                player.onItemPickup(this);
            }
        }
    }
}
