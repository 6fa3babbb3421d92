// Stand-in for Minecraft 1.21.1's LootContextParameters (class_181).
package net.minecraft;

public class class_181 {
    public static final class_169<class_1297> field_1226 = new class_169<>(class_2960.method_60654("this_entity"));
    public static final class_169<class_1297> field_1230 = new class_169<>(class_2960.method_60654("attacking_entity"));
    public static final class_169<class_1297> field_1227 = new class_169<>(class_2960.method_60654("direct_attacking_entity"));
    public static final class_169<class_1282> field_1231 = new class_169<>(class_2960.method_60654("damage_source"));
    public static final class_169<class_243> field_24424 = new class_169<>(class_2960.method_60654("origin"));
}
