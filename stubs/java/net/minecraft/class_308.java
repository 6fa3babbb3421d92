// Stand-in for Minecraft 1.21.1's DiffuseLighting (class_308): no lighting to set up.
package net.minecraft;

public class class_308 {
    public static void method_34742() {
    }

    public static void method_24211() {
    }
}
