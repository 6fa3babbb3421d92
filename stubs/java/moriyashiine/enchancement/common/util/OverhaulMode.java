// Stand-in for Enchancement's OverhaulMode: how the enchanting table is overhauled, with the context its enchantments must fit.
package moriyashiine.enchancement.common.util;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;

public enum OverhaulMode {
    DISABLED(EnchantingContext.PRIMARY),
    ENABLED(EnchantingContext.ACCEPTABLE),
    NON_TREASURE(EnchantingContext.ACCEPTABLE),
    CHISELED(EnchantingContext.ACCEPTABLE);

    public final EnchantingContext context;

    OverhaulMode(EnchantingContext context) {
        this.context = context;
    }
}
