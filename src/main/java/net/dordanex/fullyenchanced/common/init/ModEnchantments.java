/*
 * Declares the registry keys for the mod's enchantments, each pairing registry field_41265 with an
 * id in the fullyenchanced namespace. The keys carry no behaviour of their own; event handlers
 * test an item's enchantments against them with method_40225, as ComposureEventHandler does for
 * COMPOSURE and DisplaceEventHandler does for DISPLACE. A path that differs from the enchantment's
 * actual id makes those anyMatch checks find nothing, with no error raised.
 */
package net.dordanex.fullyenchanced.common.init;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModEnchantments {

    public static final class_5321<class_1887> DISPLACE =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "displace"));
    /**
     * Transport is Displace's earlier name; both Transport handlers read this key.
     */
    public static final class_5321<class_1887> TRANSPORT = DISPLACE;
    /**
     * The key only names the enchantment; its behaviour lives in whichever handler compares
     * against it.
     */
    public static final class_5321<class_1887> SHRIEK =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "shriek"));
    public static final class_5321<class_1887> SKATES =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "skates"));
    public static final class_5321<class_1887> RETURN =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "return"));
    public static final class_5321<class_1887> PLOW =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "plow"));
    public static final class_5321<class_1887> CROOK =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "crook"));
    public static final class_5321<class_1887> TRANSMUTE =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "transmute"));
    public static final class_5321<class_1887> COMPOSURE =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "composure"));
    public static final class_5321<class_1887> SHOVE =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "shove"));
    public static final class_5321<class_1887> OVERDRIVE =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "overdrive"));
    public static final class_5321<class_1887> SLAM =
            class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("fullyenchanced", "slam"));
}
