// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (class_5455): registries loaded from data, by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<E> registry = (class_2378<E>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }

    /**
     * Fills the manager; the game's DynamicRegistryManager has no such method.
     */
    public <E> void put(class_5321<? extends class_2378<E>> key, class_2378<E> registry) {
        registries.put(key, registry);
    }
}
