/*
 * Turns water below an entity into temporary ice as it walks. `freezeWater` is a static helper and
 * not an enchantment hook, so callers must supply the entity, world and position.
 */
package net.dordanex.fullyenchanced.common.enchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2360;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3726;

public class SkatesEnchantment extends class_1887 {
    public SkatesEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
        super(weight, type, slots);
    }

    /**
     * Runs only while the entity is on the ground. It scans the layer one block below `blockPos`
     * in a square of radius 4 and keeps positions within 4 of the entity. Each kept position must
     * have air above, hold the exact state `class_2360.method_51170` returns, and allow ice to be
     * placed there.
     */
    public static void freezeWater(class_1309 entity, class_1937 world, class_2338 blockPos) {
        if (!entity.method_24828()) {
            return;
        }
        class_2680 frostedIce = class_2246.field_10110.method_9564();
        // Works out to `min(16, 4)`, which is 4 blocks.
        int radius = Math.min(16, 2 + 2);
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (class_2338 candidatePos : class_2338.method_10097(blockPos.method_10069(-radius, -1, -radius), blockPos.method_10069(radius, -1, radius))) {
            if (!candidatePos.method_19769(entity.method_19538(), radius)) continue;
            mutable.method_10103(candidatePos.method_10263(), candidatePos.method_10264() + 1, candidatePos.method_10260());
            class_2680 stateAbove = world.method_8320(mutable);
            if (!stateAbove.method_26215() || world.method_8320(candidatePos) != class_2360.method_51170() || !frostedIce.method_26184(world, candidatePos) || !world.method_8628(frostedIce, candidatePos, class_3726.method_16194())) continue;
            world.method_8501(candidatePos, frostedIce);
            // Each placed block gets a scheduled tick after a random 60–120 ticks, drawn from the
            // entity's random source.
            world.method_39279(candidatePos, class_2246.field_10110, class_3532.method_15395(entity.method_6051(), 60, 120));
        }
    }
}
