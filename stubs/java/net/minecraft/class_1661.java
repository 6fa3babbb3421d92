// Stand-in for Minecraft 1.21.1's PlayerInventory (class_1661): 36 main slots, hotbar first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public int field_7545;
    private final List<class_1799> main = new ArrayList<>();

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        for (int i = 0; i < 36; i++) main.add(class_1799.field_8037);
    }

    public class_1799 method_7391() {
        return main.get(field_7545);
    }

    @Override
    public int method_5439() {
        return main.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main.set(slot, stack);
        method_5431();
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = main.get(slot);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = main.get(slot);
        main.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5431() {
        if (field_7546 instanceof class_3222 player) player.method_14236().inventoryChanged(this);
    }

    /** Merges into matching stacks, then fills empty slots; false when some is left over. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            class_1799 slot = main.get(i);
            if (class_1799.method_31577(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        method_5431();
        return stack.method_7960();
    }
}
