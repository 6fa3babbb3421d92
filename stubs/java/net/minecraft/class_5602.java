// Stand-in for Minecraft 1.21.1's EntityModelLayers (class_5602).
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27685 = new class_5601(class_2960.method_60654("book"), "main");
}
