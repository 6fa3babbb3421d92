/*
 * Registers the prioritized_enchant loot function type, built on
 * PrioritizedEnchantLootFunction.CODEC, in registry field_41134 during class initialisation;
 * registerModLootFunctionTypes only logs, and calling it is what triggers that initialisation.
 */
package net.dordanex.fullyenchanced.common.init;

import net.minecraft.class_2378;
import net.minecraft.class_5339;
import net.minecraft.class_7923;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.loot.PrioritizedEnchantLootFunction;

public class ModLootFunctionTypes {

    public static final class_5339<PrioritizedEnchantLootFunction> PRIORITIZED_ENCHANT =
            class_2378.method_10230(
                    class_7923.field_41134,
                    FullyEnchanced.id("prioritized_enchant"),
                    new class_5339<>(PrioritizedEnchantLootFunction.CODEC)
            );

    public static void registerModLootFunctionTypes() {
        FullyEnchanced.LOGGER.info("Registering Loot Function Types for fullyenchanced");
    }
}
