// Stand-in for Minecraft 1.21.1's ModelPart (class_630).
package net.minecraft;

public record class_630(class_5601 layer) {
}
