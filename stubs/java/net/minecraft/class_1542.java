// Stand-in for Minecraft 1.21.1's ItemEntity (class_1542): a stack lying in the world.
package net.minecraft;

import java.util.UUID;

/**
 * A stack at a spot; the constructor sets no random starting velocity, unlike Minecraft's
 * ItemEntity, which gives one.
 */
public class class_1542 extends class_1297 {
    private class_1799 stack;
    private UUID owner;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public static final class_1299<class_1542> ITEM = new class_1299<>(class_2960.method_60654("item"));

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    public void method_48349(UUID owner) {
        this.owner = owner;
    }

}
