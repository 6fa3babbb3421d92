/*
 * Registers a Fabric callback that runs before each player block break. When the stack from
 * method_6118 has a TRANSPORT level above zero, method_5715 is false, and the broken state passes
 * the tag, ore and method_7305 checks, the callback replaces the normal break with
 * handleTransport. handleTransport reads the hit side and uses calculateTargetPos to place nine
 * positions in that side's plane. For each position that qualifies, it gathers the drops, gives or
 * drops them for the player, removes the block and plays effects. The callback then passes 9 to
 * method_7956 and returns false.
 */
package net.dordanex.fullyenchanced.common.event;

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
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;

/**
 * Handles the Transport enchantment: breaking a block with it held clears a 3x3 patch of that
 * block's tag, skipping ores and what the player cannot harvest.
 */
public class TransportEventHandler {

	public static void registerEvents(){

		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			final class_1799 stack = player.method_6118(class_1304.field_6173);
			// The level is looked up through the world's registry for the TRANSPORT key, and any
			// level of 1 or more counts, so higher levels give no larger patch.
			final boolean hasTransport = 0 < class_1890.method_8225(world.method_30349().method_30530(class_7924.field_41265).method_40290(ModEnchantments.TRANSPORT), stack);
			if (hasTransport && !player.method_5715() && state.method_26164(class_3481.field_33715) && !isOre(state) && player.method_7305(state)){
				handleTransport(world, player, pos);
				// The amount 9 is passed once per break, no matter how many of the nine positions
				// passed their checks.
				stack.method_7956(9, (class_3218) world, (class_3222) player, brokenBy -> { });
				// Returning false cancels the regular break, so the centre block is removed only
				// by the loop in handleTransport at i = 0, j = 0.
				return false;
			}
			// If any condition fails, the break goes ahead unchanged.
			return true;
		});
	}

	/**
	 * This is true when the state is in any of the eight listed tags, and it is checked both for
	 * the broken block and for each neighbour.
	 */
	public static boolean isOre(class_2680 blockstate){
		return blockstate.method_26164(class_3481.field_29193)
				|| blockstate.method_26164(class_3481.field_29195)
				|| blockstate.method_26164(class_3481.field_28988)
				|| blockstate.method_26164(class_3481.field_28989)
				|| blockstate.method_26164(class_3481.field_23062)
				|| blockstate.method_26164(class_3481.field_29194)
				|| blockstate.method_26164(class_3481.field_28991)
				|| blockstate.method_26164(class_3481.field_28990);
	}

	private static void handleTransport(class_1937 world, class_1657 player, class_2338 pos) {
		// In any other world nothing is removed, yet the caller still cancels the break.
		if (world instanceof class_3218) {
			final class_239 hitResult = player.method_5745(6.0, 0.0F, false);

			// The side comes from a fresh hit result at range 6.0, not from pos; a result of
			// another kind skips the whole patch.
			if (hitResult.method_17783() == class_239.class_240.field_1332) {

				final class_3965 blockHitResult = (class_3965) hitResult;
				final class_2350 sideHit = blockHitResult.method_17780();

				// i and j each run from -1 to 1, giving nine positions, with pos itself at (0, 0).
				for (int i = -1; i <= 1; i++) {
					for (int j = -1; j <= 1; j++) {

						final class_2338 targetPos = calculateTargetPos(pos, sideHit, i, j);
						final class_2680 targetState = world.method_8320(targetPos);

						// Each neighbour is checked again, so blocks outside the tag or in the ore
						// tags, and those the player may not change or cannot harvest, survive
						// inside the patch.
						if (targetState.method_26164(class_3481.field_33715) && !isOre(targetState) && world.method_8505(player, targetPos) && player.method_7305(targetState)) {

							// Drops are computed while the state and block entity are still at
							// targetPos, which is why removal comes afterwards.
							final List<class_1799> droppedItems = class_2248.method_9609(targetState, (class_3218) world, targetPos, world.method_8321(targetPos), player, player.method_6118(class_1304.field_6173));

							// When method_7337 is true the drops are discarded, but the block is
							// still removed.
							if (!player.method_7337()) {
								for (class_1799 item : droppedItems) {
									boolean wasAdded = player.method_7270(item);
									// Items that method_7270 refuses become an entity via
									// method_7328, tagged with the player's id.
									if (!wasAdded) {
										class_1542 itemEntity = player.method_7328(item, false);
										if (itemEntity != null) {
											itemEntity.method_48349(player.method_5667());
										}
									}
								}
							}

							world.method_8650(targetPos, true);

							// The sound plays at the centre pos once for each qualifying position,
							// so a full patch plays it nine times, while the particles go to each
							// targetPos.
							world.method_8396(null, pos, class_3417.field_14879, class_3419.field_15245, 0.3F, 0.8F);
							((class_3218) world).method_14199(class_2398.field_11214, targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), 10, 1.0, 1.0, 1.0, 2.0);
						}
					}
				}
			}
		}
	}

	// Offsets the position within the plane that faces the hit side.
	private static class_2338 calculateTargetPos(class_2338 pos, class_2350 sideHit, int offsetX, int offsetY) {
		final int x = pos.method_10263();
		final int y = pos.method_10264();
		final int z = pos.method_10260();

		// The two offsets move along the axes lying in the hit face: y and z for
		// field_11034/field_11039, x and y for field_11043/field_11035, and x and z for
		// field_11036/field_11033. For example, pos (10, 64, 5) with side field_11043, i = 1 and j
		// = -1 gives (11, 63, 5).
		return switch (sideHit) {
			case field_11034, field_11039 -> new class_2338(x, y + offsetX, z + offsetY);
			case field_11043, field_11035 -> new class_2338(x + offsetX, y + offsetY, z);
			case field_11036, field_11033 -> new class_2338(x + offsetX, y, z + offsetY);
		};
	}
}
