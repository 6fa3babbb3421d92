/*
 * Hooks Fabric's PlayerBlockBreakEvents.BEFORE so that a player whose field_6173 stack carries
 * TRANSPORT breaks a 3x3 panel instead of one block. The callback checks eligibility, and
 * handleTransport ray casts to find the hit face. calculateTargetPos maps nine (i, j) offsets onto
 * that face's plane. Each eligible block's drops go to the player's inventory before it is
 * removed. isOre is the tag test shared by the origin check and the per-block check, and
 * registerEvents must run for any of this to take effect.
 */
package net.dordanex.fullyenchanced.event;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;

public class TransportEventHandler {
	public static void registerEvents() {
		PlayerBlockBreakEvents.BEFORE.register(
			(world, player, pos, state, blockEntity) -> {
				// The enchantment is looked up in the world's registry by the
				// ModEnchantments.TRANSPORT key, then its level is read from the field_6173 stack,
				// where 0 means it is absent.
				boolean hasTransport = 0 < class_1890.method_8225(world.method_30349().method_30530(class_7924.field_41265).method_40290(ModEnchantments.TRANSPORT), player.method_6118(class_1304.field_6173));

				// Area breaking needs the enchantment, method_5715 false, the field_33715 tag, no
				// ore tag and a block the player can harvest. Otherwise the break goes ahead
				// untouched.
				if (!(hasTransport && !player.method_5715() && state.method_26164(class_3481.field_33715) && !isOre(state) && player.method_7305(state))) {
					// Returning true lets the normal single-block break go ahead.
					return true;
				}

				// pos itself is offset (0, 0) of the panel, so the origin block is broken inside
				// handleTransport when it passes the per-position checks.
				handleTransport(world, player, pos);

				// Cancel the vanilla break; the block is handled by handleTransport
				return false;
			}
		);
	}

	/**
	 * True when the state has any one of the eight listed tags.
	 */
	public static boolean isOre(class_2680 blockstate) {
		return blockstate.method_26164(class_3481.field_29193)
			|| blockstate.method_26164(class_3481.field_29195)
			|| blockstate.method_26164(class_3481.field_28988)
			|| blockstate.method_26164(class_3481.field_28989)
			|| blockstate.method_26164(class_3481.field_23062)
			|| blockstate.method_26164(class_3481.field_29194)
			|| blockstate.method_26164(class_3481.field_28991)
			|| blockstate.method_26164(class_3481.field_28990);
	}

	// Breaks a 3x3 area facing the hit side and sends the drops to the player
	private static void handleTransport(class_1937 world, class_1657 player, class_2338 pos) {
		if (world instanceof class_3218) {
			// A ray cast of reach 6 from the player supplies only the face, while the event's pos
			// stays the centre of the panel.
			class_239 hit = player.method_5745(6, 0, false);
			if (!(hit.method_17783() == class_239.class_240.field_1332)) {
				return;
			}

			class_2350 direction = ((class_3965) hit).method_17780();

			// i and j each run from -1 to 1, giving nine positions, including pos at (0, 0).
			for (int i = -1; i <= 1; ++i) {
				for (int j = -1; j <= 1; ++j) {
					class_2338 targetPos = calculateTargetPos(pos, direction, i, j);
					class_2680 targetState = world.method_8320(targetPos);

					// Each of the nine positions is checked against the same tag rules as the
					// origin, and must be one the player may change and can harvest.
					if (targetState.method_26164(class_3481.field_33715) && !isOre(targetState) && world.method_8505(player, targetPos) && player.method_7305(targetState)) {
						// Drops are built from targetState, its block entity and the player's
						// field_6173 stack before method_8650 removes the block.
						List<class_1799> droppedItems = class_2248.method_9609(
							targetState,
							(class_3218) world,
							targetPos,
							world.method_8321(targetPos),
							player,
							player.method_6118(class_1304.field_6173)
						);

						// When method_7337 is true the drop list is ignored, but the block is
						// still removed.
						if (!player.method_7337()) {
							for (class_1799 item : droppedItems) {
								boolean wasAdded = player.method_7270(item);

								// Items that method_7270 could not add are spawned through
								// method_7328, and a non-null entity is passed the player's
								// method_5667 via method_48349.
								if (!wasAdded) {
									class_1542 itemEntity = player.method_7328(item, false);
									if (itemEntity != null) {
										itemEntity.method_48349(player.method_5667());
									}
								}
							}
						}

						world.method_8650(targetPos, true);

						// The sound plays at pos once per broken block, up to nine times per
						// panel, while the particles use each targetPos.
						world.method_8396(
							null,
							pos,
							class_3417.field_14879,
							class_3419.field_15245,
							0.3F,
							0.8F
						);
						((class_3218) world).method_14199(
							class_2398.field_11214,
							targetPos.method_10263(),
							targetPos.method_10264(),
							targetPos.method_10260(),
							10,
							1.0,
							1.0,
							1.0,
							2.0
						);
					}
				}
			}
		}
	}

	private static class_2338 calculateTargetPos(class_2338 pos, class_2350 sideHit, int offsetX, int offsetY) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();

		// Example: for field_11043 with (i, j) = (1, -1) the result is (x+1, y-1, z). Opposite
		// faces share a case because they share a plane, and any other value returns pos for every
		// offset.
		switch (sideHit) {
			case field_11043:
			case field_11035:
				return new class_2338(x + offsetX, y + offsetY, z);
			case field_11034:
			case field_11039:
				return new class_2338(x, y + offsetX, z + offsetY);
			case field_11036:
			case field_11033:
				return new class_2338(x + offsetX, y, z + offsetY);
			default:
				return new class_2338(x, y, z);
		}
	}
}
