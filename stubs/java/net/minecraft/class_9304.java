// Stand-in for Minecraft 1.21.1's ItemEnchantmentsComponent (class_9304): enchantments and levels, immutable.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Set;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels;

    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels) {
        this.levels = levels;
    }

    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Object2IntLinkedOpenHashMap<class_6880<class_1887>> copy = new Object2IntLinkedOpenHashMap<>(levels);
        // Keeps the higher level as Minecraft's add does, but a level below one still stores an
        // entry (at 0) and nothing caps it at 255.
        copy.put(enchantment, Math.max(level, copy.getInt(enchantment)));
        return new class_9304(copy);
    }

    public Set<class_6880<class_1887>> method_57534() {
        return java.util.Collections.unmodifiableSet(levels.keySet());
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return java.util.Collections.unmodifiableSet(levels.object2IntEntrySet());
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getInt(enchantment);
    }

    public int method_57541() {
        return levels.size();
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9304 other && levels.equals(other.levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        return levels.toString();
    }
}
