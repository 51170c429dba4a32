/*
 * Immutable coin counts for one bundle, kept as a list of ints indexed by Tier ordinal and stored
 * or synced as that plain list. add returns a new instance with one tier raised, total sums every
 * tier, and Tier.ofItem maps each of the four coin items to its tier.
 */
package com.example;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;

/** One count per tier in Tier order; a bundle without this component is empty. */
public record CoinBundleContents(List<Integer> coins) {

    /**
     * Four zeros, one for each Tier constant.
     */
    public static final CoinBundleContents EMPTY = new CoinBundleContents(List.of(0, 0, 0, 0));
    public static final Codec<CoinBundleContents> CODEC =
            Codec.INT.listOf().xmap(CoinBundleContents::new, CoinBundleContents::coins);
    public static final StreamCodec<ByteBuf, CoinBundleContents> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    public int total() {
        return coins.stream().mapToInt(Integer::intValue).sum();
    }

    public CoinBundleContents add(Tier tier, int amount) {
        List<Integer> added = new ArrayList<>(coins);
        // Indexes by ordinal, so the list needs one entry per tier; for example adding 5 IRON to
        // [3, 0, 0, 0] gives [3, 5, 0, 0].
        added.set(tier.ordinal(), added.get(tier.ordinal()) + amount);
        return new CoinBundleContents(List.copyOf(added));
    }

    /** The ordinal goes over the network (CoinPickupToastPacket), so the order is part of the protocol. */
    public enum Tier {
        COPPER, IRON, GOLD, EMERALD;

        public static Tier ofItem(Item item) {
            if (item == ModItems.COPPER_COIN) return COPPER;
            if (item == ModItems.IRON_COIN) return IRON;
            if (item == ModItems.GOLD_COIN) return GOLD;
            if (item == ModItems.EMERALD_COIN) return EMERALD;
            // Any item that is not one of the four coins maps to null.
            return null;
        }
    }
}
