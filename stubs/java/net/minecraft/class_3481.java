// Stand-in for Minecraft 1.21.1's BlockTags (class_3481): the block tags the mod reads.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15467 = of("ice");
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    public static final class_6862<class_2248> field_33716 = of("mineable/shovel");
    public static final class_6862<class_2248> field_23062 = of("gold_ores");
    // The other ore tags; which vanilla ore tag each field is, the mappings given do not say.
    public static final class_6862<class_2248> field_28988 = of("field_28988");
    public static final class_6862<class_2248> field_28989 = of("field_28989");
    public static final class_6862<class_2248> field_28990 = of("field_28990");
    public static final class_6862<class_2248> field_28991 = of("field_28991");
    public static final class_6862<class_2248> field_29193 = of("field_29193");
    public static final class_6862<class_2248> field_29194 = of("field_29194");
    public static final class_6862<class_2248> field_29195 = of("field_29195");

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.BLOCK, class_2960.method_60654(path));
    }
}
