package com.example;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;

/**
 * The coins a coin bundle holds, one count per tier in Tier order. It is the bundle stack's
 * COIN_BUNDLE_CONTENTS component; a bundle without it is empty.
 */
public record CoinBundleContents(List<Integer> coins) {

    public static final CoinBundleContents EMPTY = new CoinBundleContents(List.of(0, 0, 0, 0));
    public static final Codec<CoinBundleContents> CODEC =
            Codec.INT.listOf().xmap(CoinBundleContents::new, CoinBundleContents::coins);
    public static final StreamCodec<ByteBuf, CoinBundleContents> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    /** All coins held, whatever their tier: the bundle's capacity bounds this sum. */
    public int total() {
        return coins.stream().mapToInt(Integer::intValue).sum();
    }

    /** A copy holding amount more coins of the tier. */
    public CoinBundleContents add(Tier tier, int amount) {
        List<Integer> added = new ArrayList<>(coins);
        added.set(tier.ordinal(), added.get(tier.ordinal()) + amount);
        return new CoinBundleContents(List.copyOf(added));
    }

    /**
     * The coin tiers, lowest first. The ordinal goes over the network in CoinPickupToastPacket,
     * so the order is part of the protocol.
     */
    public enum Tier {
        COPPER, IRON, GOLD, EMERALD;

        /** The tier of a coin item; null for anything that is not a coin. */
        public static Tier ofItem(Item item) {
            if (item == ModItems.COPPER_COIN) return COPPER;
            if (item == ModItems.IRON_COIN) return IRON;
            if (item == ModItems.GOLD_COIN) return GOLD;
            if (item == ModItems.EMERALD_COIN) return EMERALD;
            return null;
        }
    }
}
