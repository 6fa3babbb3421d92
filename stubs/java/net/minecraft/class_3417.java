// Stand-in for Minecraft 1.21.1's SoundEvents (class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_15015 = class_6880.method_40223(of("ui.button.click"));
    public static final class_3414 field_15119 = of("block.enchantment_table.use");
    // Which vanilla sounds these two fields are, the mappings given do not say.
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_46945 = of("field_46945");
    public static final class_3414 field_14890 = of("entity.enderman.teleport");
    public static final class_3414 field_24630 = of("entity.fox.teleport");

    private static class_3414 of(String path) {
        return class_3414.method_47908(class_2960.method_60654(path));
    }
}
