// Stand-in for Minecraft 1.21.1's Random (class_5819), backed by java.util.Random so a seeded run repeats.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    public class_5819(long seed) {
        this.random = new java.util.Random(seed);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }
}
