// Stand-in for Minecraft 1.21.1's RegistryEntry (class_6880) and its Reference (class_6883).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    boolean method_40225(class_5321<T> key);

    Optional<class_5321<T>> method_40230();

    boolean method_40220(class_6862<T> tag);

    /** An entry that is in no registry. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6880<>() {
            @Override
            public T comp_349() {
                return value;
            }

            @Override
            public boolean method_40225(class_5321<T> key) {
                return false;
            }

            @Override
            public Optional<class_5321<T>> method_40230() {
                return Optional.empty();
            }

            @Override
            public boolean method_40220(class_6862<T> tag) {
                return false;
            }
        };
    }

    /** An entry held by a registry: its key, its value and the tags it is in. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        /**
         * An unbound entry is in no tag here, where the game throws until its tags are bound.
         */
        final java.util.Set<class_6862<T>> tags = new java.util.HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public boolean method_40225(class_5321<T> key) {
            return this.key.equals(key);
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }

        /**
         * Prints only the value id, where the game prints the whole key and the value.
         */
        @Override
        public String toString() {
            return "Reference{" + key.method_29177() + "}";
        }
    }
}
