// Stand-in for Minecraft: a baked item model, and its unbaked form as model files name it.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.MapCodec;

public interface ItemModel {
    interface Unbaked {
        MapCodec<? extends Unbaked> type();

        ItemModel bake(BakingContext context);
    }

    class BakingContext {
    }
}
