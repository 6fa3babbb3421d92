// Stand-in for Minecraft 1.21.1's LootContextParameterSet (class_8567) and its Builder (class_8568).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8567 {
    final class_3218 world;
    final Map<class_169<?>, Object> parameters;

    private class_8567(class_3218 world, Map<class_169<?>, Object> parameters) {
        this.world = world;
        this.parameters = parameters;
    }

    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();

        public class_8568(class_3218 world) {
            this.world = world;
        }

        public <T> class_8568 method_51874(class_169<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        public <T> class_8568 method_51877(class_169<T> parameter, T value) {
            if (value != null) parameters.put(parameter, value);
            return this;
        }

        /** Fails when a parameter the type requires is missing. */
        public class_8567 method_51875(class_176 type) {
            // Only missing required parameters fail here; Minecraft's builder also throws when a
            // parameter outside the type's allowed set was added.
            for (class_169<?> required : type.required()) {
                if (!parameters.containsKey(required)) throw new IllegalArgumentException("Missing required parameter " + required.id());
            }
            return new class_8567(world, Map.copyOf(parameters));
        }
    }
}
