// Stand-in for Minecraft 1.21.1's BlockEntity (class_2586): position, state, world and NBT.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private final class_2680 cachedState;
    protected class_1937 world;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos.method_10062();
        this.cachedState = state;
    }

    public class_1937 method_10997() {
        return world;
    }

    public void method_31662(class_1937 world) {
        this.world = world;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    /**
     * Empty here; the game's marks the chunk as changed so it gets saved.
     */
    public void method_5431() {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    public class_2487 method_38244(class_7225.class_7874 registryLookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registryLookup);
        return nbt;
    }

    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return new class_2487();
    }

    public class_2596<class_2602> method_38235() {
        return null;
    }
}
