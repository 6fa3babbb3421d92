// Stand-in for Minecraft 1.21.1's ChunkSection (class_2826): 16x16x16 block states; every placement goes through method_12256.
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];

    public class_2680 method_12254(int x, int y, int z) {
        class_2680 state = states[index(x, y, z)];
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /** The world's placement: the locking overload, as the game's is. */
    public class_2680 method_16675(int x, int y, int z, class_2680 state) {
        return method_12256(x, y, z, state, true);
    }

    /** Stores the state and returns the one it replaced; ore features call it with lock false. */
    public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) {
        // Ignores lock, which in the game locks the container.
        class_2680 old = method_12254(x, y, z);
        states[index(x, y, z)] = state;
        return old;
    }

    private static int index(int x, int y, int z) {
        return (y << 8) | (z << 4) | x;
    }
}
