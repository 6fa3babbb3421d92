// Stand-in for Minecraft 1.21.1's Blocks (class_2246): the blocks the mod names.
package net.minecraft;

import java.util.Set;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_2960.method_60654("air"), Set.of());
    public static final class_2248 field_10340 = new class_2248(class_2960.method_60654("stone"), Set.of(class_3481.field_33715), true);
    public static final class_2248 field_28888 = new class_2248(class_2960.method_60654("deepslate"), Set.of(class_3481.field_33715), true);
    public static final class_2248 field_10090 = new class_2248(class_2960.method_60654("lapis_ore"), Set.of(class_3481.field_33715, class_3481.field_28988), true);
    public static final class_2248 field_29028 = new class_2248(class_2960.method_60654("deepslate_lapis_ore"), Set.of(class_3481.field_33715, class_3481.field_28988), true);
    public static final class_2248 field_10295 = new class_2248(class_2960.method_60654("ice"), Set.of(class_3481.field_15467));
    public static final class_2248 field_10571 = new class_2248(class_2960.method_60654("gold_ore"), Set.of(class_3481.field_33715, class_3481.field_23062), true);
    public static final class_2248 field_10566 = new class_2248(class_2960.method_60654("dirt"), Set.of(class_3481.field_33716));
    public static final class_2248 field_10293 = new class_2302(class_2960.method_60654("wheat"), Set.of());
    public static final class_2248 field_10609 = new class_2302(class_2960.method_60654("carrots"), Set.of());
    /**
     * Made with no tags and no toolRequired, so it needs no tool here, while the game's enchanting
     * table requires a pickaxe.
     */
    public static final class_2248 field_10485 = new class_2331(class_2960.method_60654("enchanting_table"));
    public static final class_2248 field_40276 = new ChiseledBookshelf(class_2960.method_60654("chiseled_bookshelf"));

    /** The chiseled bookshelf block, whose block entity holds six books. */
    private static final class ChiseledBookshelf extends class_2248 implements class_2343 {
        ChiseledBookshelf(class_2960 id) {
            super(id, Set.of());
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new class_7716(pos, state);
        }
    }
}
