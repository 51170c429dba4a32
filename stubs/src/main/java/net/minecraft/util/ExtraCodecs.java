// Stand-in for Minecraft: codec helpers; here the id to value table that data-driven types are named through.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.Map;

public final class ExtraCodecs {
    private ExtraCodecs() {
    }

    public static class LateBoundIdMapper<I, V> {
        private final Map<I, V> byId = new HashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            if (byId.putIfAbsent(id, value) != null) throw new IllegalArgumentException("Duplicate id " + id);
            return this;
        }

        public Codec<V> codec(Codec<I> idCodec) {
            return idCodec.flatXmap(id -> byId.containsKey(id) ? DataResult.success(byId.get(id)) : DataResult.error(() -> "Unknown id " + id),
                    value -> byId.entrySet().stream().filter(e -> e.getValue() == value).findFirst()
                            .<DataResult<I>>map(e -> DataResult.success(e.getKey()))
                            .orElseGet(() -> DataResult.error(() -> "Unregistered value " + value)));
        }

        public V getValue(I id) { return byId.get(id); }
    }
}
