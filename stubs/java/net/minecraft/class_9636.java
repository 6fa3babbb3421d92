// Stand-in for Minecraft 1.21.1's EnchantmentTags (class_9636).
package net.minecraft;

public class class_9636 {
    public static final class_6862<class_1887> field_51558 = class_6862.method_40092(class_7924.field_41265, class_2960.method_60654("in_enchanting_table"));
}
