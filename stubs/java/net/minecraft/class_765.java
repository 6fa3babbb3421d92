// Stand-in for Minecraft 1.21.1's LightmapTextureManager (class_765): the full-bright light value.
package net.minecraft;

public class class_765 {
    public static final int field_32767 = 0xF000F0;
}
