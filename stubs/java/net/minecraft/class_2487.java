// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487): named values, copied on write.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10564(String key, long[] value) {
        values.put(key, value.clone());
    }

    public long[] method_10565(String key) {
        return values.get(key) instanceof long[] value ? value.clone() : new long[0];
    }

    public void method_10539(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int[] method_10561(String key) {
        return values.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }
}
