/*
 * An item that, when used, reads its BUNDLE_TYPE component, rolls the loot table chosen by that
 * type on the server, gives the results to the player and consumes one bundle from the stack. The
 * nested BundleType enum supplies the component's values. It is saved by its serialized name but
 * sent over the network by its ordinal.
 */
package com.example;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/** One item serves every kind, told by its BUNDLE_TYPE component. */
public class OldBundleItem extends Item {

    public OldBundleItem(Item.Properties properties) {
        super(properties);
    }

    /** Guide: it gives loot by its type and breaks on use. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack bundle = player.getItemInHand(hand);
        BundleType type = bundle.get(ModDataComponents.BUNDLE_TYPE);
        // Without the component there is no table to roll, so the use passes with no effect.
        if (type == null) return InteractionResult.PASS;
        // Only the server rolls loot and shrinks the stack, while both sides return SUCCESS so
        // they agree the use was handled.
        if (level instanceof ServerLevel server) {
            // The table path comes from the serialized name, so NETHER rolls
            // adventurermod:old_bundle/nether. The empty parameter set gives the roll no player,
            // position or tool.
            for (ItemStack loot : server.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                            Identifier.fromNamespaceAndPath("adventurermod", "old_bundle/" + type.getSerializedName())))
                    .getRandomItems(new LootParams.Builder(server).create(LootContextParamSets.EMPTY))) {
                // Whatever the inventory does not take is thrown from the player instead of being
                // lost.
                if (!player.getInventory().add(loot)) player.drop(loot, false);
            }
            bundle.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }

    public enum BundleType implements StringRepresentable {
        UNDEAD("undead"),
        NETHER("nether");

        public static final Codec<BundleType> CODEC = StringRepresentable.fromEnum(BundleType::values);
        /**
         * The wire form is the ordinal as a VarInt, so reordering or inserting constants changes
         * what it means. The saved form uses names and does not depend on order.
         */
        public static final StreamCodec<ByteBuf, BundleType> STREAM_CODEC =
                ByteBufCodecs.VAR_INT.map(i -> values()[i], BundleType::ordinal);

        private final String name;

        BundleType(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }
}
