// Stand-in for Enchancement's EnchancementUtil: enchantment levels, limits and translation keys.
package moriyashiine.enchancement.common.util;

import moriyashiine.enchancement.common.ModConfig;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;

public class EnchancementUtil {
    /** The level a table gives: the enchantment's max level. */
    public static int alterLevel(class_1799 stack, class_6880<class_1887> enchantment) {
        return enchantment.comp_349().method_8183();
    }

    /** No item of the stand-in carries an enchantment by default. */
    public static boolean isDefaultEnchantment(class_1799 stack, class_6880<class_1887> enchantment) {
        return false;
    }

    public static boolean exceedsLimit(class_1799 stack, int size) {
        return size > ModConfig.enchantmentLimit;
    }

    /** "enchantment.<namespace>.<path>" of the entry's key. */
    public static String getTranslationKey(class_6880<class_1887> enchantment) {
        return enchantment.method_40230().orElseThrow().method_29177().method_42093("enchantment");
    }
}
