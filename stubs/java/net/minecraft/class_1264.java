// Stand-in for Minecraft 1.21.1's ItemScatterer (class_1264): drops stacks as item entities.
package net.minecraft;

public class class_1264 {
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        // One entity at the exact point; Minecraft splits the stack with random offsets.
        if (!stack.method_7960()) world.method_8649(new class_1542(world, x, y, z, stack));
    }
}
