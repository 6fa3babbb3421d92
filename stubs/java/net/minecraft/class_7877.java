// Stand-in for Minecraft 1.21.1's RegistryBuilder (class_7877): nothing is built through it.
package net.minecraft;

public class class_7877 {
}
