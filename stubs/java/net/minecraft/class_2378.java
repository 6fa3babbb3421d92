// Stand-in for Minecraft 1.21.1's Registry (class_2378): entries by id, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Registering the same id twice fails, as in the game. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // There is no freezing here, so registering works at any time, while the game's registries
        // throw once frozen.
        if (registry.entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.method_29177());
        }
        class_6880.class_6883<V> entry = new class_6880.class_6883<>(class_5321.method_29179(registry.key, id), value);
        registry.entries.put(id, entry);
        return value;
    }

    public Stream<class_6880.class_6883<T>> method_40270() {
        return entries.values().stream();
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        class_6880.class_6883<T> entry = entries.get(key.method_29177());
        if (entry == null) throw new IllegalStateException("Missing key in " + this.key.method_29177() + ": " + key.method_29177());
        return entry;
    }

    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public class_5321<? extends class_2378<T>> key() {
        return key;
    }
}
