// Stand-in for Minecraft 1.21.1's EntityModelLoader (class_5599).
package net.minecraft;

public class class_5599 {
    public class_630 method_32072(class_5601 layer) {
        return new class_630(layer);
    }
}
