// Stand-in for Minecraft 1.21.1's SimpleInventory (class_1277): a fixed list of stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Slots start empty and the list never grows; method_5431 does nothing here, whereas
 * SimpleInventory notifies its listeners.
 */
public class class_1277 implements class_1263 {
    private final List<class_1799> stacks = new ArrayList<>();

    public class_1277(int size) {
        for (int i = 0; i < size; i++) stacks.add(class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        method_5431();
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 removed = stacks.get(slot).method_7971(amount);
        if (!removed.method_7960()) method_5431();
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = stacks.get(slot);
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5431() {
    }
}
