/*
 * freezeWater places class_2246.field_10110 states one block below blockPos wherever the state
 * equals class_2360.method_51170() and the block above passes method_26215. It does nothing unless
 * method_24828 on the entity is true. Each placed block gets a scheduled tick with a random delay
 * of 60 to 120. freezeWater is static and is not called within this class, which otherwise only
 * forwards its constructor.
 */
package net.dordanex.fullyenchanced.enchantment;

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

	public static void freezeWater(class_1309 entity, class_1937 world, class_2338 blockPos) {
		if (!entity.method_24828()) {return;}

		class_2680 frostedIce = class_2246.field_10110.method_9564();
		// Math.min(16, 4) is always 4, so the scan covers a 9x9 square, 81 positions, at y minus
		// 1.
		int radius = Math.min(16, 4);
		class_2338.class_2339 mutable = new class_2338.class_2339();

		// Turn water below the entity into frosted ice within the radius
		for (class_2338 checkPos : class_2338.method_10097(blockPos.method_10069(-radius, -1, -radius), blockPos.method_10069(radius, -1, radius))) {
			// Positions that pass the square bounds but fail method_19769 against the entity
			// position and radius are skipped.
			if (!checkPos.method_19769(entity.method_19538(), radius)) {
				continue;
			}

			// mutable is reused for the block directly above each candidate, and that block must
			// pass method_26215 before the candidate is replaced.
			mutable.method_10103(checkPos.method_10263(), checkPos.method_10264() + 1, checkPos.method_10260());

			if (world.method_8320(mutable).method_26215()) {
				class_2680 existingState = world.method_8320(checkPos);
				// All three checks must hold, so water that is not exactly this state, or where
				// frostedIce fails method_26184 or method_8628, is left alone.
				if (
					existingState == class_2360.method_51170()
					&& frostedIce.method_26184(world, checkPos)
					&& world.method_8628(frostedIce, checkPos, class_3726.method_16194())
				) {
					world.method_8501(checkPos, frostedIce);
					// method_15395 draws the delay from the entity's method_6051 random source,
					// between 60 and 120.
					world.method_39279(checkPos, class_2246.field_10110, class_3532.method_15395(entity.method_6051(), 60, 120));

				}
			}
		}
	}
}
