/*
 * Defines an item that stores a count of one currency item under the Count key of its NBT, capped
 * at 9999, and only the player named under Owner can move currency in or out. Both click overrides
 * send slot and cursor stacks through addToWallet, which clamps additions to the remaining space,
 * and through removeStack, which takes out at most 64 at a time. Using it from the hand drops one
 * unit, or up to 64 when method_5715 is true. method_7843 records the Owner name that isOwner
 * compares later. The tooltip, the fill fraction and getWalletStacks all read the same Count
 * value.
 */
package net.dordanex.fullyenchanced.item;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_5328;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.dordanex.fullyenchanced.common.init.ModItems;

public class WalletItem extends class_1792 {
	private static final String ITEMS_KEY = "Items";
	private static final String COUNT_KEY = "Count";
	/**
	 * This is the only item type accepted; addToWallet returns 0 for anything else.
	 */
	private static final class_1792 currency = ModItems.TAAVBUCK;

	public WalletItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
		final class_2487 nbtCompound = stack.method_7948();
		final int count = nbtCompound.method_10550(COUNT_KEY);
		// Other click types and non-owners return false, so the default slot behaviour runs.
		if (clickType == class_5536.field_27014 && isOwner(stack, player)) {
			final class_1799 itemStack = slot.method_7677();
			if (itemStack.method_7960() && count > 0) {
				playRemoveOneSound(player);
				// With an empty slot, one removeStack batch goes into the slot, and whatever
				// method_32756 returns is fed back through addToWallet, so units the slot refuses
				// are not lost.
				removeStack(stack).ifPresent(removedStack -> addToWallet(stack, slot.method_32756(removedStack)));
			} else if (itemStack.method_7909().method_31568() && itemStack.method_7909() == currency) {
				// The amount taken from the slot is limited to the free space: with 9990 stored
				// and 20 in the slot, at most 9 are taken.
				final int space = 9999 - getWalletOccupancy(stack);
				final int added = addToWallet(stack, slot.method_32753(itemStack.method_7947(), space, player));
				if (added > 0) {
					playInsertSound(player);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
		if (clickType == class_5536.field_27014 && slot.method_32754(player) && isOwner(stack, player)) {
			// An empty cursor receives a removeStack batch; otherwise the cursor stack is shrunk
			// by exactly what addToWallet accepted, so 30 offered into 9990 stored leaves 21 on
			// the cursor.
			if (otherStack.method_7960()) {
				removeStack(stack).ifPresent(itemStack -> {
					playRemoveOneSound(player);
					cursorStackReference.method_32332(itemStack);
				});
			} else {
				final int added = addToWallet(stack, otherStack);
				if (added > 0) {
					playInsertSound(player);
					otherStack.method_7934(added);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		final class_1799 walletStack = user.method_5998(hand);
		final class_2487 nbtCompound = walletStack.method_7948();
		// If either key is missing, or the user is not the owner, the ownership message is shown,
		// even when Owner itself is missing.
		if (nbtCompound.method_10545(ITEMS_KEY) && nbtCompound.method_10545(COUNT_KEY) && isOwner(user.method_5998(hand), user)) {
			final int count = nbtCompound.method_10550(COUNT_KEY);
			// Sneaking drops a stack of up to 64, otherwise one unit.
			final int numberDropped = user.method_5715() ? Math.min(count, 64) : 1;
			if (count > 0) {
				if (!world.method_8608()) {
					class_1799 dropStack = new class_1799(currency, numberDropped);
					class_1542 droppedItem = user.method_7328(dropStack, true);
					// Count goes down only on the non-client side and only when method_7328
					// returned an entity, so a failed drop keeps its units.
					if (droppedItem != null) {
						nbtCompound.method_10569(COUNT_KEY, count - numberDropped);
						user.method_7259(class_3468.field_15372.method_14956(this));
					}
				}

				this.playDropContentsSound(user);

				return class_1271.method_29237(walletStack, world.method_8608());
			} else {
				return class_1271.method_22431(walletStack);
			}
		} else {
			user.method_7353(class_2561.method_43470("This wallet belongs to " + nbtCompound.method_10558("Owner") + "!"), true);
			return class_1271.method_22431(walletStack);
		}
	}

	/**
	 * Returns how many units were accepted: 0 for an empty stack, a non-currency item or a full
	 * wallet. The caller must shrink the source by that amount itself.
	 */
	private static int addToWallet(class_1799 wallet, class_1799 stack) {
		if (stack.method_7960() || stack.method_7909() != currency) {
			return 0;
		} else {
			final class_2487 nbtCompound = wallet.method_7948();
			if (!nbtCompound.method_10545(ITEMS_KEY)) {
				nbtCompound.method_10566(ITEMS_KEY, new class_2499());
			}
			final int currentCount = nbtCompound.method_10545(COUNT_KEY) ? nbtCompound.method_10550(COUNT_KEY) : 0;
			// For example, with currentCount 9950 and a stack of 64, addCount is 49 and 15 stay in
			// the source.
			final int addCount = Math.min(stack.method_7947(), 9999 - currentCount);
			if (addCount <= 0) {
				return 0;
			} else {
				nbtCompound.method_10569(COUNT_KEY, currentCount + addCount);
				return addCount;
			}
		}
	}

	private static int getWalletOccupancy(class_1799 wallet) {
		final class_2487 nbtCompound = wallet.method_7969();
		if (nbtCompound != null && nbtCompound.method_10545(COUNT_KEY)) {
			return nbtCompound.method_10550(COUNT_KEY);
		}
		return 0;
	}

	/**
	 * Takes the whole count when it is below 64, otherwise exactly 64: 100 gives a 64 stack and
	 * leaves 36, while 40 gives a 40 stack and leaves 0.
	 */
	private static Optional<class_1799> removeStack(class_1799 wallet) {
		final class_2487 nbtCompound = wallet.method_7948();
		final int currentCount = nbtCompound.method_10550(COUNT_KEY);
		if (currentCount > 0 && currentCount < 64) {
			class_1799 newStack = new class_1799(currency, currentCount);
			nbtCompound.method_10569(COUNT_KEY, 0);
			return Optional.of(newStack);
		} else if (currentCount >= 64) {
			class_1799 newStack = new class_1799(currency, 64);
			nbtCompound.method_10569(COUNT_KEY, currentCount - 64);
			return Optional.of(newStack);
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Splits the stored count into stacks of up to 64, e.g. 100 stored gives 64 and 36.
	 */
	private static Stream<class_1799> getWalletStacks(class_1799 stack) {
		final class_2487 nbtCompound = stack.method_7969();
		if (nbtCompound == null) {
			return Stream.empty();
		} else {
			final int count = nbtCompound.method_10550(COUNT_KEY);
			// The iteration stops once n falls to 0 or below, so a count of 0 yields no stacks.
			return Stream.iterate(count, n -> n > 0, n -> n - 64).map(n -> new class_1799(currency, Math.min(n, 64)));
		}
	}

	public static float getAmountFilled(class_1799 stack) {
		// This is the fraction of the 9999 cap, so 3333 stored gives about 0.333.
		return getWalletOccupancy(stack) / 9999F;
	}

	@Override
	public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
		super.method_7843(stack, world, player);
		final class_2487 nbtCompound = stack.method_7948();
		// Each call overwrites Owner with this player's name, replacing any earlier owner.
		nbtCompound.method_10582("Owner", player.method_5477().getString());
	}

	@Override
	public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
		super.method_7851(stack, world, tooltip, context);
		final class_2487 nbtCompound = stack.method_7969();
		// Reuses the bundle fullness translation key to show the stored count against 9999.
		tooltip.add(class_2561.method_43469("item.minecraft.bundle.fullness", getWalletOccupancy(stack), 9999).method_27692(class_124.field_1080));
		if (nbtCompound != null && nbtCompound.method_10545("Owner")) {
			final String ownerName = nbtCompound.method_10558("Owner");
			tooltip.add(class_2561.method_43470("Property of " + ownerName).method_27692(class_124.field_1080));
		}
	}

	@Override
	public void method_33261(class_1542 entity) {
		// Turns the stored count back into stacks of up to 64 for class_5328.method_33263.
		class_5328.method_33263(entity, getWalletStacks(entity.method_6983()));
	}

	/**
	 * Ownership is decided by comparing name strings, so a wallet without Owner belongs to nobody
	 * and every click or use is refused.
	 */
	private boolean isOwner(class_1799 wallet, class_1657 player) {
		final class_2487 nbtCompound = wallet.method_7969();
		if (nbtCompound != null && nbtCompound.method_10545("Owner")) {
			return nbtCompound.method_10558("Owner").equals(player.method_5477().getString());
		}
		return false;
	}

	private void playRemoveOneSound(class_1297 entity) {
		// The pitch is 0.8 plus 0.4 times a random float from the entity's world.
		entity.method_5783(class_3417.field_34377, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
	}

	private void playInsertSound(class_1297 entity) {
		entity.method_5783(class_3417.field_34376, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
	}

	private void playDropContentsSound(class_1297 entity) {
		entity.method_5783(class_3417.field_17481, 1F, 1F + entity.method_37908().method_8409().method_43057() * 0.4F);
	}
}
