// Stand-in for Minecraft 1.21.1's PlayerInventory (class_1661): 36 main slots, hotbar first.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return method_5438(field_7545);
    }

    /** A change to a server player's inventory runs the inventory_changed trigger. */
    @Override
    public void method_5431() {
        if (field_7546 instanceof class_3222 player) player.method_14236().inventoryChanged(this);
    }

    /** Merges into matching stacks, then fills empty slots; false when some is left over. */
    public boolean method_7394(class_1799 stack) {
        // Slots fill in order here; the game tries the selected slot and offhand first.
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            class_1799 slot = method_5438(i);
            if (class_1799.method_31577(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        method_5431();
        return stack.method_7960();
    }
}
