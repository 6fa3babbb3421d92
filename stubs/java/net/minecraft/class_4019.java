// Stand-in for Minecraft 1.21.1's FoxEntity (class_4019): a living entity the mod tells apart.
package net.minecraft;

public class class_4019 extends class_1309 {
    public class_4019(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
