// Stand-in for Enchancement's ModEnchantmentTags: the enchantment tags the enchanting table checks.
package moriyashiine.enchancement.common.tag;

import moriyashiine.enchancement.common.Enchancement;
import net.minecraft.class_1887;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ModEnchantmentTags {
    public static final class_6862<class_1887> ALWAYS_SELECTABLE = class_6862.method_40092(class_7924.field_41265, Enchancement.id("always_selectable"));
    public static final class_6862<class_1887> UNSELECTABLE = class_6862.method_40092(class_7924.field_41265, Enchancement.id("unselectable"));
}
