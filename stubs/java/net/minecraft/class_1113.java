// Stand-in for Minecraft 1.21.1's SoundInstance (class_1113).
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();
}
