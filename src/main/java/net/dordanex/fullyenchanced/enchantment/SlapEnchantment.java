/*
 * Pushes a living target away from the attacker when the method_8189 hook sees the "player" source
 * name on the target's method_6081, and plays a sound at the target. method_8182 and method_20742
 * both return 1 for any level, and method_8192 accepts only class_1821 items.
 */
package net.dordanex.fullyenchanced.enchantment;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SlapEnchantment extends class_1887 {
	public SlapEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
		super(weight, type, slots);
	}

	@Override
	public int method_8182(int level) {
		return 1;
	}

	@Override
	public int method_20742(int level) {
		return 1;
	}

	public boolean method_8192(class_1799 stack) {return stack.method_7909() instanceof class_1821;}

	@Override
	public void method_8189(class_1309 user, class_1297 target, int level) {
		// direction is the normalized vector from user to target; it is computed before the living
		// check, so it is built even for targets that then return early.
		class_243 offset = target.method_19538().method_1020(user.method_19538());
		class_243 direction = offset.method_1029();

		if (!(target instanceof class_1309)) {
			return;
		}
		class_1309 livingTarget = (class_1309) target;

		float STRENGTH = 1F;

		String damageSource = null;
		if (livingTarget.method_6081() != null) {
			damageSource = livingTarget.method_6081().method_5525();
		}

		if (Objects.equals(damageSource, "player")) {
			// Push the target away from the user
			target.method_5762(direction.field_1352*STRENGTH, direction.field_1351*0.5, direction.field_1350*STRENGTH);
			user.method_37908().method_43129(null, target, class_3417.field_14833, class_3419.field_15254, 0.2F, 0.7F);
		}
	}
}
