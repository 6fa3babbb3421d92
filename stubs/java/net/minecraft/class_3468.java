// Stand-in for Minecraft 1.21.1's Stats (class_3468): the stats the mod increments.
package net.minecraft;

public class class_3468 {
    public static final class_2960 field_15420 = class_2960.method_60654("enchant_item");
}
