/*
 * Limits this enchantment to `class_7430` items and otherwise keeps every behavior of the base
 * class.
 */
package net.dordanex.fullyenchanced.common.enchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_7430;

public class WarCryEnchantment extends class_1887 {
    public WarCryEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
        super(weight, type, slots);
    }

    @Override
    public boolean method_8192(class_1799 stack) {
        return stack.method_7909() instanceof class_7430;
    }
}
