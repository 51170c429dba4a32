package com.example.client;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.resources.Identifier;

/**
 * The homemade sandwich's item model type, "adventurermod:sandwich", which its item model file
 * names together with the model to draw. A sandwich stack keeps only its food values
 * (SandwichContents), so that model is drawn as it is.
 */
public final class SandwichItemModel {
    private SandwichItemModel() {}

    public static void register() {
        ItemModels.ID_MAPPER.put(Identifier.fromNamespaceAndPath("adventurermod", "sandwich"), Unbaked.MAP_CODEC);
    }

    public record Unbaked(ItemModel.Unbaked model) implements ItemModel.Unbaked {
        public static final MapCodec<Unbaked> MAP_CODEC =
                ItemModels.CODEC.fieldOf("model").xmap(Unbaked::new, Unbaked::model);

        @Override
        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context) {
            return model.bake(context);
        }
    }
}
