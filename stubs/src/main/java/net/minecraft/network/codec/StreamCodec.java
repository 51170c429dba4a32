// Stand-in for Minecraft: writes a value to a packet buffer and reads it back.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function5;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * This stub offers only encode, decode, of, unit, map and composite for one, two, three or five
 * fields; Minecraft's StreamCodec also has a four-field composite and further combinators such as
 * dispatch.
 */
public interface StreamCodec<B, V> {
    V decode(B buf);
    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buf) { return decoder.apply(buf); }

            public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    static <B, V> StreamCodec<B, V> unit(V instance) {
        return of((buf, value) -> {
            if (!value.equals(instance)) throw new IllegalStateException("Can't encode '" + value + "', expected '" + instance + "'");
        }, buf -> instance);
    }

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<B, V> base = this;
        return of((buf, value) -> base.encode(buf, from.apply(value)), buf -> to.apply(base.decode(buf)));
    }

    @SuppressWarnings("unchecked")
    private static <B, C> StreamCodec<B, C> fields(List<StreamCodec<? super B, ?>> codecs, List<Function<C, ?>> getters,
                                                   Function<Object[], C> constructor) {
        return of((buf, value) -> {
            for (int i = 0; i < codecs.size(); i++) ((StreamCodec<? super B, Object>) codecs.get(i)).encode(buf, getters.get(i).apply(value));
        }, buf -> {
            Object[] values = new Object[codecs.size()];
            for (int i = 0; i < values.length; i++) values[i] = codecs.get(i).decode(buf);
            return constructor.apply(values);
        });
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            Function<T1, C> constructor) { return fields(List.of(c1), List.of(g1), v -> constructor.apply((T1) v[0])); }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            BiFunction<T1, T2, C> constructor) {
        return fields(List.of(c1, c2), List.of(g1, g2), v -> constructor.apply((T1) v[0], (T2) v[1]));
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            Function3<T1, T2, T3, C> constructor) {
        return fields(List.of(c1, c2, c3), List.of(g1, g2, g3), v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2]));
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            StreamCodec<? super B, T4> c4, Function<C, T4> g4,
            StreamCodec<? super B, T5> c5, Function<C, T5> g5,
            Function5<T1, T2, T3, T4, T5, C> constructor) {
        return fields(List.of(c1, c2, c3, c4, c5), List.of(g1, g2, g3, g4, g5), v -> constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
    }
}
