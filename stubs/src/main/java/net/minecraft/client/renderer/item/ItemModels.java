// Stand-in for Minecraft: the item model types by id, and the codec that reads a model by its "type".
package net.minecraft.client.renderer.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ItemModels {
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemModel.Unbaked>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    public static final Codec<ItemModel.Unbaked> CODEC = ID_MAPPER.codec(Identifier.CODEC)
            .dispatch("type", ItemModel.Unbaked::type, codec -> codec);

    private ItemModels() {
    }
}
