/*
 * Moves a living target to a random nearby spot when the method_8189 hook sees a class_1657 user
 * and the "player" source name on the target's method_6081. The constructor ignores its type
 * argument and always passes class_1886.field_9069 to the superclass. method_8182 and method_20742
 * return 1, and method_8192 accepts only class_1810 items. teleportRandomly acts only when
 * world.field_9236 is false and stops at the first method_6082 that succeeds.
 */
package net.dordanex.fullyenchanced.enchantment;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4019;
import net.minecraft.class_5712;

public class TransportEnchantment extends class_1887 {
	public TransportEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
		super(weight, class_1886.field_9069, slots);
	}

	@Override
	public int method_8182(int level) {
		return 1;
	}

	@Override
	public int method_20742(int level) {
		return 1;
	}

	public boolean method_8192(class_1799 stack) {return stack.method_7909() instanceof class_1810;}

	@Override
	public void method_8189(class_1309 user, class_1297 target, int level) {
		// world comes from the target here, while the other hooks read it from user.
		class_1937 world = target.method_37908();
		if (!(target instanceof class_1309)) {
			return;
		}
		class_1309 livingTarget = (class_1309) target;

		String damageSource = null;
		if (livingTarget.method_6081() != null) {
			damageSource = livingTarget.method_6081().method_5525();
		}

		// The target is living (see above); the user must be a player.
		if (Objects.equals(damageSource, "player")
			&& user instanceof class_1657
		) {
			teleportRandomly(world, livingTarget);
		}
	}

	// Up to 16 attempts to teleport the target to a random nearby position
	private void teleportRandomly(class_1937 world, class_1309 target) {
		if (!world.field_9236) {
			// The start coordinates are kept so the departure sound plays where the target stood,
			// even after it has moved.
			double originalX = target.method_23317();
			double originalY = target.method_23318();
			double originalZ = target.method_23321();

			for (int i = 0; i < 16; ++i) {
				// Example: a random value of 0.75 gives (0.75 - 0.5) * 16 = +4 on x; x and z land
				// from -8 up to just under +8 around the current position.
				double newX = target.method_23317() + (target.method_6051().method_43058() - 0.5) * 16.0;
				// method_43048(16) gives 0 to 15, so y shifts by -8 to +7, then method_15350
				// clamps it between method_31607 and method_31607 plus method_32819 minus 1.
				double newY = class_3532.method_15350(target.method_23318() + (target.method_6051().method_43048(16) - 8),
					world.method_31607(), world.method_31607() + ((class_3218)world).method_32819() - 1);
				double newZ = target.method_23321() + (target.method_6051().method_43058() - 0.5) * 16.0;

				// method_5848 is called before each attempt whenever method_5765 is true.
				if (target.method_5765()) {
					target.method_5848();
				}

				class_243 originalPos = target.method_19538();
				// When all 16 calls return false, no game event is sent and no sound is played.
				if (target.method_6082(newX, newY, newZ, true)) {
					world.method_32888(class_5712.field_39446, originalPos, class_5712.class_7397.method_43285(target));
					// A class_4019 target gets field_24630, and any other target gets field_14890;
					// the same event plays at the start point and on the target.
					class_3414 soundEvent = target instanceof class_4019 ? class_3417.field_24630 : class_3417.field_14890;
					world.method_43128(null, originalX, originalY, originalZ, soundEvent, class_3419.field_15248, 1.0F, 1.0F);
					target.method_5783(soundEvent, 1.0F, 1.0F);
					break;
				}
			}
		}
	}
}
