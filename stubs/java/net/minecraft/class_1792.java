// Stand-in for Minecraft 1.21.1's Item (class_1792) and its Settings (class_1793).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1792 {
    final class_2960 id;
    final int maxDamage;
    final int maxCount;
    final Set<class_6862<class_1792>> tags;

    public class_1792(class_1793 settings) {
        this.id = settings.id;
        this.maxDamage = settings.maxDamage;
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
        this.tags = settings.tags;
    }

    /** Whether the click on the slot was handled by the item; items leave it to the slot by default. */
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    /** After hitting an entity with this item: plain items do nothing. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    /** Whether the stack gets the block's drops when the block needs a tool; only tools are. */
    public boolean method_58405(class_1799 stack, class_2680 state) {
        return false;
    }

    /** How fast this item mines the block; tools are faster on what they mine. */
    public float getMiningSpeed(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public static class class_1793 {
        class_2960 id;
        int maxDamage;
        int maxCount = 64;
        final Set<class_6862<class_1792>> tags = new HashSet<>();

        public class_1793 id(class_2960 id) {
            this.id = id;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        @SafeVarargs
        public final class_1793 tags(class_6862<class_1792>... tags) {
            this.tags.addAll(Set.of(tags));
            return this;
        }
    }
}
