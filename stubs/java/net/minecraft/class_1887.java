// Stand-in for Minecraft 1.21.1's Enchantment (class_1887): the definition read from data.
package net.minecraft;

import java.util.Set;

public record class_1887(class_2561 comp_2686, class_6862<class_1792> supportedItems, Set<class_2960> supportedItemIds,
                         int maxLevel, Set<class_2960> exclusiveSet) {
    public int method_8183() {
        return maxLevel;
    }

    public boolean method_8192(class_1799 stack) {
        return stack.method_31573(supportedItems) || !stack.method_7960() && supportedItemIds.contains(class_2960.method_60654(stack.method_7909().toString()));
    }
}
