// Stand-in for Minecraft 1.21.1's ItemTags (class_3489): the item tags the mod reads.
package net.minecraft;

public class class_3489 {
    public static final class_6862<class_1792> field_42614 = of("pickaxes");
    public static final class_6862<class_1792> field_42615 = of("shovels");

    static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_7924.ITEM, class_2960.method_60654(path));
    }
}
