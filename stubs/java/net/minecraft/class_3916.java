// Stand-in for Minecraft 1.21.1's LecternScreenHandler (class_3916): a lectern's menu over the book it holds.
package net.minecraft;

public class class_3916 extends class_1703 {
    public static final class_3917<class_3916> LECTERN = new class_3917<>((syncId, playerInventory) -> new class_3916(syncId), null);
    private final class_1263 inventory;

    public class_3916(int syncId) {
        this(syncId, new class_1277(1), new class_3919(1));
    }

    public class_3916(int syncId, class_1263 inventory, class_3913 propertyDelegate) {
        super(LECTERN, syncId);
        this.inventory = inventory;
        method_7621(new class_1735(inventory, 0, 0, 0));
    }

    public class_1799 method_17418() {
        return inventory.method_5438(0);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true; the game's checks the lectern's inventory.
        return true;
    }

    /** Button 3, Take Book: the book goes into the player's inventory, or drops, as the game's lectern does. */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (id != 3) return false;
        class_1799 book = inventory.method_5441(0);
        inventory.method_5431();
        if (!player.method_31548().method_7394(book)) player.method_7328(book, false);
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
