// Stand-in for Minecraft 1.21.1's RenderLayer (class_1921): a texture to draw with.
package net.minecraft;

public record class_1921(class_2960 texture) {
}
