// Stand-in for Minecraft 1.21.1's ReloadableRegistries (class_9383) and its Lookup (class_9385): loot tables by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9383 {
    public static class class_9385 {
        private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();

        public class_52 method_58295(class_5321<class_52> key) {
            return lootTables.getOrDefault(key, class_52.field_948);
        }

        public void put(class_5321<class_52> key, class_52 table) {
            lootTables.put(key, table);
        }
    }
}
