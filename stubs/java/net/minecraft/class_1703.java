// Stand-in for Minecraft 1.21.1's ScreenHandler (class_1703): a menu's slots, buttons and closing.
package net.minecraft;

import net.minecraft.class_2371;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    public final int field_7763;
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    private class_1799 cursorStack = class_1799.field_8037;

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    /**
     * A click on a slot: a quick move (shift-click), or a pickup where the cursor item may handle it
     * (onStackClicked), else an empty cursor takes the slot's stack, or the slot takes what it
     * accepts from the cursor or the two swap.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            // A shift-click moves again while the slot still holds the same item.
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) moved = method_7601(player, slotIndex);
            return;
        }
        class_5536 clickType = button == 0 ? class_5536.field_27013 : class_5536.field_27014;
        if (!cursorStack.method_7960() && cursorStack.method_7909().method_31565(cursorStack, slot, clickType, player)) return;
        if (!cursorStack.method_7960() && !slot.method_7680(cursorStack)) return;
        class_1799 taken = slot.method_7677();
        if (taken.method_7960() && cursorStack.method_7947() > slot.method_7675()) {
            slot.method_53512(cursorStack.method_7971(slot.method_7675()));
            return;
        }
        // A right click takes the whole stack here; the game takes half.
        if (cursorStack.method_7960()) {
            // An empty cursor picks up a split copy of the slot's stack, as the game's inventories give.
            cursorStack = slot.method_7671(taken.method_7947());
            if (!cursorStack.method_7960()) slot.method_7667(player, cursorStack);
            return;
        }
        // Cursor and slot swap here even when they hold the same item; the game merges them, and a
        // right click places one.
        slot.method_53512(cursorStack);
        cursorStack = taken;
        if (!taken.method_7960()) slot.method_7667(player, taken);
    }

    /** The client's copy of this menu, and the slot stacks it was last sent. */
    public class_1703 remote;
    private final java.util.List<class_1799> sent = new java.util.ArrayList<>();
    private final java.util.List<class_3915> properties = new java.util.ArrayList<>();

    protected class_3915 method_17362(class_3915 property) {
        properties.add(property);
        return property;
    }

    public void method_7606(int id, int value) {
        properties.get(id).method_17404(value);
    }

    /** Sends the slots that changed since the last call to the client's copy, as vanilla's sync does. */
    public void method_7623() {
        if (remote == null) return;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (i == sent.size()) sent.add(null);
            if (sent.get(i) != null && class_1799.method_7973(sent.get(i), stack)) continue;
            sent.set(i, stack.method_7972());
            remote.field_7761.get(i).method_53512(stack.method_7972());
        }
        for (int i = 0; i < properties.size(); i++) remote.method_7606(i, properties.get(i).method_17407());
    }

    public class_3917<?> getType() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /**
     * Empty here; the game sends the content updates.
     */
    public void method_7609(class_1263 inventory) {
    }

    public void method_7595(class_1657 player) {
    }

    /** Gives the inventory's stacks back to the player, dropping what does not fit. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!stack.method_7960() && !player.method_7270(stack)) player.method_7328(stack, false);
        }
    }

    public static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.get((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_19538().method_1020(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)).method_1033() <= 8.0, true);
    }

    /** Moves the stack into the slots from start (inclusive) to end (exclusive): merging, then empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        // fromLast is ignored; the game walks from end to start when it is set.
        for (int i = start; i < end && !stack.method_7960(); i++) {
            class_1735 slot = field_7761.get(i);
            class_1799 target = slot.method_7677();
            if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                int amount = Math.min(stack.method_7947(), Math.min(slot.method_7675(), target.method_7914()) - target.method_7947());
                if (amount > 0) {
                    target.method_7933(amount);
                    stack.method_7934(amount);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        for (int i = start; i < end && !stack.method_7960(); i++) {
            class_1735 slot = field_7761.get(i);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.method_7971(Math.min(slot.method_7675(), stack.method_7947())));
                moved = true;
                break;
            }
        }
        return moved;
    }
}
