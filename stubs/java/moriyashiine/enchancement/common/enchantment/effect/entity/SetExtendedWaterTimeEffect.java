// Stand-in for Enchancement's SetExtendedWaterTimeEffect: an enchantment effect that keeps an entity wet after leaving water.
package moriyashiine.enchancement.common.enchantment.effect.entity;

import moriyashiine.enchancement.common.init.ModEntityComponents;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9699;

public class SetExtendedWaterTimeEffect {
    /** Marks the entity wet for level * 20 ticks (one second per level). */
    public void apply(class_3218 world, int level, class_9699 context, class_1297 entity, class_243 pos) {
        ModEntityComponents.EXTENDED_WATER_TIME.get(entity).markWet(level * 20);
    }
}
