// Stand-in for Minecraft: a display entity with its transformation. Setters are public here; the mod's

package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Display extends Entity {
    /**
     * Transformation and its interpolation time are plain fields here, not synced entity data as
     * in Minecraft, so setting them reaches no client.
     */
    private Transformation transformation;
    private int transformationInterpolationDuration;
    protected Display(EntityType<?> type, Level level) { super(type, level); }
    public enum BillboardConstraints { CENTER }
    public void setBillboardConstraints(BillboardConstraints constraints) { getEntityData().set(15, constraints); }
    public void setTransformation(Transformation transformation) { this.transformation = transformation; }
    public Transformation getTransformation() { return transformation; }
    public void setTransformationInterpolationDuration(int ticks) { this.transformationInterpolationDuration = ticks; }
    public int getTransformationInterpolationDuration() { return transformationInterpolationDuration; }

    public static class ItemDisplay extends Display {
        private ItemStack itemStack = ItemStack.EMPTY;

        public ItemDisplay(EntityType<?> type, Level level) { super(type, level); }

        public void setItemStack(ItemStack itemStack) {
            this.itemStack = itemStack;
            getEntityData().set(23, itemStack);
        }

        public void setItemTransform(ItemDisplayContext context) { getEntityData().set(24, context); }

        public ItemStack getItemStack() { return itemStack; }
    }
}
