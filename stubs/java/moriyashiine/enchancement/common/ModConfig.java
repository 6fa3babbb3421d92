// Stand-in for Enchancement's ModConfig: the options of enchancement.json that the mod reads or sets.
package moriyashiine.enchancement.common;

import eu.midnightdust.lib.config.MidnightConfig;
import java.util.ArrayList;
import java.util.List;
import moriyashiine.enchancement.common.util.OverhaulMode;

public class ModConfig extends MidnightConfig {
    @Entry public static List<String> disallowedEnchantments = new ArrayList<>(List.of("minecraft:lure"));
    @Entry public static OverhaulMode overhaulEnchantingTable = OverhaulMode.CHISELED;
    @Entry public static boolean toggleablePassives = true;
    /** Most enchantments an item may hold through the table. */
    @Entry public static int enchantmentLimit = 3;
}
