// Stand-in for DataFixerUpper's RecordCodecBuilder: one field of a record codec, with its getter.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements com.mojang.datafixers.kinds.App<RecordCodecBuilder.Mu<O>, F> {
    final MapCodec<F> codec;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public MapCodec<F> codec() {
        return codec;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /** The builder's applicative, handed to the function given to mapCodec. */
    public static final class Instance<O> {
        public <T1> com.mojang.datafixers.Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> first) {
            // Only the codec goes on and the getter is dropped, unlike DataFixerUpper, which keeps
            // it for encoding.
            return new com.mojang.datafixers.Products.P1<>(first.codec);
        }
    }

    /** The applicative's marker type. */
    public static final class Mu<O> {
        private Mu() {
        }
    }
}
