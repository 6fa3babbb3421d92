// Stand-in for DataFixerUpper's Products: the fields gathered for a record codec.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;

public interface Products {
    final class P1<F, T1> {
        private final MapCodec<T1> first;

        public P1(MapCodec<T1> first) {
            this.first = first;
        }

        public <T2> P2<F, T1, T2> and(App<F, T2> second) {
            return new P2<>(first, ((RecordCodecBuilder<?, T2>) second).codec());
        }
    }

    final class P2<F, T1, T2> {
        private final MapCodec<T1> first;
        private final MapCodec<T2> second;

        P2(MapCodec<T1> first, MapCodec<T2> second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Builds the MapCodec directly, where DataFixerUpper's apply returns an App for
         * RecordCodecBuilder to turn into a codec.
         */
        public <O> MapCodec<O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function) {
            return object -> function.apply(first.decode(object), second.decode(object));
        }
    }
}
