package net.dordanex.fullyenchanced.common.util;

import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_6880;

/**
 * An enchantment is allowed unless its id is in Enchancement's disallowed list, the list
 * FullyEnchanced edits at start.
 */
public class AllowedEnchantments {

    /**
     * An entry without a registry key is never allowed. The match is on the full id string,
     * namespace included.
     */
    public static boolean isAllowed(class_6880<class_1887> entry) {
        return entry.method_40230()
                .map(key -> !moriyashiine.enchancement.common.ModConfig.disallowedEnchantments.contains(key.method_29177().toString()))
                .orElse(false);
    }

    public static int countAllowed(class_2378<class_1887> registry) {
        return (int) registry.method_40270().filter(AllowedEnchantments::isAllowed).count();
    }
}
