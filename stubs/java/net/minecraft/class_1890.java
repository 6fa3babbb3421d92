// Stand-in for Minecraft 1.21.1's EnchantmentHelper (class_1890).
package net.minecraft;

import java.util.Collection;

public class class_1890 {
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_58657();
    }

    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.method_58657().method_57536(enchantment);
    }

    /** Compatible unless already present or in an exclusive set with one present. */
    public static boolean method_8201(Collection<class_6880<class_1887>> existing, class_6880<class_1887> candidate) {
        for (class_6880<class_1887> other : existing) {
            if (other.equals(candidate) || excludes(other, candidate) || excludes(candidate, other)) return false;
        }
        return true;
    }

    private static boolean excludes(class_6880<class_1887> a, class_6880<class_1887> b) {
        return b.method_40230().map(key -> a.comp_349().exclusiveSet().contains(key.method_29177())).orElse(false);
    }
}
