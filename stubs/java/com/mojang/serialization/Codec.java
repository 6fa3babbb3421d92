// Stand-in for DataFixerUpper's Codec: reads and writes one value as JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);

    /**
     * Decodes straight from a JSON element to the value, where DataFixerUpper's codecs take
     * DynamicOps and return a DataResult.
     */
    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(json -> to.apply(decode(json)), value -> encode(from.apply(value)));
    }

    default Codec<List<A>> listOf() {
        return of(json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) list.add(decode(element));
            return list;
        }, list -> {
            JsonArray array = new JsonArray();
            for (A value : list) array.add(encode(value));
            return array;
        });
    }

    /** The value stored under one field of a JSON object; a missing field is an error. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            // A missing field throws here, whereas DataFixerUpper reports it as an error
            // DataResult.
            if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
            return decode(object.get(name));
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) ? decode(object.get(name)) : defaultValue;
    }
}
