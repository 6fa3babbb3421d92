/*
 * Reloads an enchanted item of class_1764 in either hand of a class_1657 user when the method_8189
 * hook runs on a living target whose method_6081 source name is "arrow". A per-player timestamp
 * map drops calls that arrive within 100 ms of the last accepted one for that player. For each
 * hand that qualifies, reloadCrossbow builds a new stack with the charged-projectile NBT. That
 * stack then replaces the hand's item, and method_7357().method_7906 is called with its item and
 * 12.
 */
package net.dordanex.fullyenchanced.enchantment;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.jetbrains.annotations.NotNull;

public class ChamberEnchantment extends class_1887 {
	/**
	 * Keyed by the player's method_5667 and holding the last accepted time in epoch milliseconds.
	 * A missing entry defaults to 0, so a player's first call always passes the window check.
	 */
	private final HashMap<UUID, Long> lastCalledTimes = new HashMap<>();

	public ChamberEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
		super(weight, type, slots);
	}

	@Override
	public void method_8189(class_1309 user, class_1297 target, int level) {
		if (!(target instanceof class_1309)) {
			return;
		}
		class_1309 livingTarget = (class_1309) target;

		// Stays null when method_6081 returns null, and Objects.equals below then compares false,
		// so the arrow path is skipped.
		String damageSource = null;
		if (livingTarget.method_6081() != null) {
			damageSource = livingTarget.method_6081().method_5525();
		}

		if (user instanceof class_1657 player) {
			if (Objects.equals(damageSource, "arrow")) {
				// Ignore repeated calls for the same player within 100 ms
				UUID playerId = player.method_5667();
				long currentTime = System.currentTimeMillis();
				// Example: a first call at 5000 ms reads 0, passes and stores 5000; a call at 5060
				// gives 60 < 100 and returns; a call at 5100 gives 100 and proceeds.
				long lastCalledTime = lastCalledTimes.getOrDefault(playerId, 0L);
				if (currentTime - lastCalledTime < 100) {
					return;
				}
				// The time is stored before the hand checks, so even a call that reloads nothing
				// starts a new 100 ms window.
				lastCalledTimes.put(playerId, currentTime);

				class_1799 crossbowMain = player.method_6047();
				class_1799 crossbowOff = player.method_6079();

				// Both projectiles are looked up before either hand is reloaded, with method_18808
				// given each hand's stack in turn.
				class_1799 projectileMain = user.method_18808(crossbowMain);
				class_1799 projectileOff = user.method_18808(crossbowOff);

				// Each hand is checked on its own. It needs an uncharged item of class_1764 that
				// carries this enchantment, and a non-empty projectile from method_18808.
				if ((crossbowMain.method_7909() instanceof class_1764) && !projectileMain.method_7960() && !class_1764.method_7781(crossbowMain) && class_1890.method_8225(this, crossbowMain) > 0) {
					class_1799 newCrossbow = reloadCrossbow(crossbowMain, projectileMain, player);
					// field_5808 and field_5810 select the slot matching the hand whose stack was
					// checked, so each new stack goes back where the old one was.
					player.method_6122(class_1268.field_5808, newCrossbow);
					player.method_7357().method_7906(newCrossbow.method_7909(), 12);
				}
				if ((crossbowOff.method_7909() instanceof class_1764) && !projectileOff.method_7960() && !class_1764.method_7781(crossbowOff) && class_1890.method_8225(this, crossbowOff) > 0) {
					class_1799 newCrossbow = reloadCrossbow(crossbowOff, projectileOff, player);
					player.method_6122(class_1268.field_5810, newCrossbow);
					player.method_7357().method_7906(newCrossbow.method_7909(), 12);
				}
			}
		}
	}

	/**
	 * The result is never null and is always a new stack built from oldCrossbow's item and the
	 * edited compound.
	 */
	@NotNull
	private static class_1799 reloadCrossbow(class_1799 oldCrossbow, class_1799 projectile, class_1657 user) {
		// Appends one entry to the "ChargedProjectiles" list (type 10) and sets "Charged".
		// Only an uncharged crossbow is reloaded, so the entry is the only one.
		class_2487 nbt = oldCrossbow.method_7948();
		class_2499 projectiles = nbt.method_10554("ChargedProjectiles", 10);
		// The entry starts from the projectile's own saved data via method_7953, then "id" is set
		// from String.valueOf of its item and "Count" is forced to 1, so a larger stack loads just
		// one.
		class_2487 arrowNbt = projectile.method_7953(new class_2487());
		arrowNbt.method_10582("id", String.valueOf(projectile.method_7909()));
		arrowNbt.method_10569("Count", 1);
		projectiles.add(arrowNbt);
		nbt.method_10556("Charged", true);

		// method_7934(1) is skipped when method_7337 is true, and the projectile stack then keeps
		// its size.
		if (!user.method_7337()) {projectile.method_7934(1);}
		// A fresh stack of the same item receives nbt, rather than oldCrossbow being returned.
		class_1799 newCrossbow = new class_1799(oldCrossbow.method_7909());
		newCrossbow.method_7980(nbt);

		return newCrossbow;
	}
}
