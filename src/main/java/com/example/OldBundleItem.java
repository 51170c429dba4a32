package com.example;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;

/** One item serves every kind, told by its BUNDLE_TYPE component. */
public class OldBundleItem extends Item {

    public OldBundleItem(Item.Properties properties) {
        super(properties);
    }

    public enum BundleType implements StringRepresentable {
        UNDEAD("undead"),
        NETHER("nether");

        public static final Codec<BundleType> CODEC = StringRepresentable.fromEnum(BundleType::values);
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
