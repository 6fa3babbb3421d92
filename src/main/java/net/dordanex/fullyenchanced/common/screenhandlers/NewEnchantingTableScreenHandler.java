/*
 * Runs an enchanting menu where the player picks enchantments from a list instead of taking rolled
 * offers, using an input slot, a cost slot that takes only field_27063 items, and the 36 player
 * inventory slots. Each time a new stack instance reaches slot 0, method_7609 rebuilds
 * validEnchantments. For the field_8529 item it uses up to four rolled enchantments; for any other
 * stack it uses every enchantment allowed on it. For class_3222 players it also rescans nearby
 * shelves for learned enchantments and syncs both lists. Button ids sent to method_7604 scroll the
 * list, toggle learned entries and apply the selection, charging the flat costs set by setCost.
 */
package net.dordanex.fullyenchanced.common.screenhandlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import moriyashiine.enchancement.client.payload.SyncEnchantingTableCostPayload;
import moriyashiine.enchancement.common.tag.ModEnchantmentTags;
import moriyashiine.enchancement.common.util.EnchancementUtil;
import moriyashiine.enchancement.common.util.OverhaulMode;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3914;
import net.minecraft.class_6880;
import net.minecraft.class_7716;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9636;
import net.dordanex.fullyenchanced.client.payload.SyncBookEnchantmentsPayload;
import net.dordanex.fullyenchanced.client.payload.SyncLearnedEnchantmentsPayload;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModScreenHandlerTypes;
import net.dordanex.fullyenchanced.common.util.AllowedEnchantments;
import net.dordanex.fullyenchanced.common.util.BookshelfSignalHolder;
import net.dordanex.fullyenchanced.common.util.EnchantmentUnlockTracker;

public class NewEnchantingTableScreenHandler extends class_1703 {
	/**
	 * Rows shown at once, and the number of enchantments rolled for a field_8529 input; longer
	 * lists scroll through viewIndex.
	 */
	public static final int BOOK_ENCHANTMENT_COUNT = 4;
	/**
	 * Choices for the current input, rebuilt by method_7609 and setBookEnchantments and read row
	 * by row through getEnchantmentFromViewIndex.
	 */
	public final List<class_6880<class_1887>> validEnchantments;
	/**
	 * Filled by button ids 4 to 7 and applied by id 0; in book mode it holds at most one entry.
	 */
	public final List<class_6880<class_1887>> selectedEnchantments;
	/**
	 * Enchantments read from field_8598 stacks in nearby shelves; one enchantment can appear
	 * several times because each matching stack adds its own entries.
	 */
	public List<class_6880<class_1887>> learnedEnchantments;
	/**
	 * Rolled choices for a field_8529 input; in book mode isLearned checks this list instead of
	 * learnedEnchantments.
	 */
	private List<class_6880<class_1887>> bookEnchantments = new ArrayList<>();
	private class_1657 player;
	/**
	 * Offset of the first visible row into validEnchantments; updateViewIndex keeps it in the
	 * range 0 to size minus one.
	 */
	public int viewIndex;
	/**
	 * Compared by reference in method_7609, so only a different stack instance in slot 0 triggers
	 * a rebuild.
	 */
	private class_1799 enchantingStack;
	private int xpCost;
	private int amethystCost;
	
	private final class_1263 inventory;
	private final class_3914 context;
	private final class_1937 world;
	
	public NewEnchantingTableScreenHandler(int syncId, class_1661 playerInventory) {
		this(syncId, playerInventory, class_3914.field_17304, playerInventory.field_7546.method_37908());
	}
	
	public NewEnchantingTableScreenHandler(int syncId, class_1661 playerInventory, class_3914 context, class_1937 world) {
		super(ModScreenHandlerTypes.NEW_ENCHANTING_TABLE, syncId);
		this.world = world;
		this.validEnchantments = new ArrayList<>();
		this.player = playerInventory.field_7546;
		this.selectedEnchantments = new ArrayList<>();
		this.viewIndex = 0;
		this.enchantingStack = class_1799.field_8037;
		this.xpCost = 0;
		this.amethystCost = 0;
		// Only slots 0 and 1 of this three-slot container are added. Overriding method_5431 sends
		// every content change to method_7609.
		this.inventory = new class_1277(3) {
			@Override
			public void method_5431() {
				super.method_5431();
				NewEnchantingTableScreenHandler.this.method_7609(this);
			}
		};
		this.context = context;
		this.learnedEnchantments = getLearnedEnchantments();
		
		// Accepts the field_8529 item, or any stack that at least one registry enchantment is
		// allowed on, and holds one item at a time.
		this.method_7621(new class_1735(this.inventory, 0, 11, 43) {
			@Override
			public boolean method_7680(class_1799 stack) {
				if (stack.method_31574(class_1802.field_8529)) {
					return true;
				}
				for (class_6880.class_6883<class_1887> enchantmentReference : getAllEnchantments()) {
					if (isEnchantmentAllowed(enchantmentReference, stack)) {
						return true;
					}
				}
				return false;
			}
			
			@Override
			public int method_7675() {
				return 1;
			}
			
			// Clears selections, lists and costs when the item is taken out, so nothing carries
			// over to the next input.
			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				NewEnchantingTableScreenHandler.this.validEnchantments.clear();
				NewEnchantingTableScreenHandler.this.selectedEnchantments.clear();
				NewEnchantingTableScreenHandler.this.bookEnchantments = new ArrayList<>();
				NewEnchantingTableScreenHandler.this.viewIndex = 0;
				NewEnchantingTableScreenHandler.this.enchantingStack = class_1799.field_8037;
				NewEnchantingTableScreenHandler.this.xpCost = 0;
				NewEnchantingTableScreenHandler.this.amethystCost = 0;
				super.method_7667(player, stack);
			}
		});
		this.method_7621(new class_1735(this.inventory, 1, 33, 43) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return stack.method_31574(class_1802.field_27063);
			}
		});
		
		// Handler slots 2 to 28 map player inventory indices 9 to 35 on an 18-pixel grid; for
		// example i=1, j=2 gives inventory index 20 at x 44, y 102.
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}
		
		// Handler slots 29 to 37 map inventory indices 0 to 8 in a single row at y 142.
		for (int i = 0; i < 9; ++i) {
			this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
		}
	}
	
	public boolean method_7597(class_1657 player) {
		return method_17695(this.context, player, class_2246.field_10485);
	}
	
	/**
	 * Stacks from slot 0 or 1 go to player slots 2 to 37, since the end index 38 is exclusive.
	 * field_27063 stacks go to slot 1. Any other stack moves one item into slot 0, and only when
	 * slot 0 is empty and accepts it. An unchanged count means nothing moved, so the method
	 * returns the empty stack.
	 */
	public class_1799 method_7601(class_1657 player, int index) {
		class_1799 stack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot.method_7681()) {
			class_1799 stackInSlot = slot.method_7677();
			stack = stackInSlot.method_7972();
			if (index == 0 || index == 1) {
				if (!this.method_7616(stackInSlot, 2, 38, false)) {
					return class_1799.field_8037;
				}
			}
			else if (stackInSlot.method_31574(class_1802.field_27063)) {
				if (!this.method_7616(stackInSlot, 1, 2, false)) {
					return class_1799.field_8037;
				}
			}
			else {
				if (this.field_7761.getFirst().method_7681() || !this.field_7761.getFirst().method_7680(stackInSlot)) {
					return class_1799.field_8037;
				}
				this.field_7761.getFirst().method_53512(stackInSlot.method_7971(1));
			}
			if (stackInSlot.method_7960()) {
				slot.method_53512(class_1799.field_8037);
			}
			else {
				slot.method_7668();
			}
			if (stackInSlot.method_7947() == stack.method_7947()) {
				return class_1799.field_8037;
			}
			slot.method_7667(player, stackInSlot);
		}
		return stack;
	}
	
	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// On close, method_7607 hands this container's contents back to the player inside the
		// context callback.
		this.context.method_17393((world, pos) -> method_7607(player, this.inventory));
	}
	
	/**
	 * Id 0 applies the selection, 1 scrolls up and 2 scrolls down. Ids 4 to 7 toggle rows 0 to 3,
	 * so id 6 maps to row 2. Id 3 gives index -1 and is rejected.
	 */
	public boolean method_7604(class_1657 player, int id) {
		if (id == 0) {
			if (this.selectedEnchantments.isEmpty()) {
				return false;
			}
			// Creative mode passes true as simulate, which skips the xp and amethyst checks. The
			// creative checks below skip charging as well.
			if (canEnchant(player, player.method_7337())) {
				this.context.method_17393((world, pos) -> {
					class_1735 inputSlot = this.field_7761.getFirst();
					class_1799 input = inputSlot.method_7677();
					// A field_8529 input is replaced by a new field_8598 stack, while other inputs
					// are enchanted in place. Levels come from alterLevel applied to the original
					// input.
					boolean isBook = input.method_31574(class_1802.field_8529);
					class_1799 stack = isBook ? new class_1799(class_1802.field_8598) : input;
					
					for (class_6880<class_1887> selectedEnchantment : this.selectedEnchantments) {
						stack.method_7978(selectedEnchantment, EnchancementUtil.alterLevel(input, selectedEnchantment));
					}
					
					// Creative players pay neither xp nor cost items, but the stat, criterion and
					// sound still apply.
					if (!player.method_7337() && this.xpCost > 0) {
						player.method_7286(stack, this.xpCost);
					}
					player.method_7281(class_3468.field_15420);
					class_174.field_1181.method_8870((class_3222) player, stack, this.amethystCost);
					world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15245, 1.0F, world.field_9229.method_43057() * 0.1F + 0.9F);
					
					if (!player.method_7337() && this.amethystCost > 0) {
						this.field_7761.get(1).method_7677().method_7934(this.amethystCost);
					}
					if (isBook) {
						inputSlot.method_53512(stack);
					}
					// Sends the change through method_7609; after a book swap, slot 0 holds a new
					// instance, so the list is rebuilt.
					this.inventory.method_5431();
				});
				return true;
			}
		}
		else if (id == 1) {
			this.updateViewIndex(true);
			return true;
		}
		else if (id == 2) {
			this.updateViewIndex(false);
			return true;
		}
		else if (id > 2 && id < 8) {
			int index = id - 4;
			// With four or fewer entries the row must exist; with more, any row from 0 to 3 wraps
			// by modulo.
			if (index < 0 || this.validEnchantments.isEmpty() || (this.validEnchantments.size() <= BOOK_ENCHANTMENT_COUNT && index >= this.validEnchantments.size())) {
				return false;
			}
			class_6880<class_1887> enchantment = getEnchantmentFromViewIndex(index);
			// Unlearned rows return false. In book mode a new pick replaces the old one.
			if (isLearned(enchantment)) {
				if (this.selectedEnchantments.contains(enchantment)) {
					this.selectedEnchantments.remove(enchantment);
				}
				else {
					if (isBookMode()) {
						this.selectedEnchantments.clear();
					}
					this.selectedEnchantments.add(enchantment);
				}
				// The cost is flat per mode and does not depend on how many enchantments are
				// selected; only xpCost is sent to the client.
				setCost();
				if (player instanceof class_3222 serverPlayer) {
					SyncEnchantingTableCostPayload.send(serverPlayer, this.xpCost);
				}
				return true;
			}
		}
		return false;
	}
	
	private void setCost() {
		if (isBookMode()) {
			this.amethystCost = ModConfig.bookEnchantingAmethystCost;
			this.xpCost = ModConfig.bookEnchantingXpCost;
		}
		else {
			this.amethystCost = ModConfig.enchantingAmethystCost;
			this.xpCost = ModConfig.encantingXpCost;
		}
	}
	
	public void setLearnedEnchantments(List<class_6880<class_1887>> learnedEnchantments) {
		this.learnedEnchantments = learnedEnchantments;
	}
	
	public boolean isBookMode() {
		return this.field_7761.getFirst().method_7677().method_31574(class_1802.field_8529);
	}
	
	/**
	 * In book mode only the rolled enchantments count as learned; otherwise it checks the shelf
	 * scan.
	 */
	public boolean isLearned(class_6880<class_1887> enchantment) {
		return isBookMode() ? this.bookEnchantments.contains(enchantment) : this.learnedEnchantments.contains(enchantment);
	}
	
	/**
	 * Keeps its own copy. In book mode it replaces the choices, drops selections missing from the
	 * new list and resets scrolling.
	 */
	public void setBookEnchantments(List<class_6880<class_1887>> bookEnchantments) {
		this.bookEnchantments = new ArrayList<>(bookEnchantments);
		if (isBookMode()) {
			this.validEnchantments.clear();
			this.validEnchantments.addAll(this.bookEnchantments);
			this.selectedEnchantments.removeIf(enchantment -> !this.bookEnchantments.contains(enchantment));
			this.viewIndex = 0;
		}
	}
	
	/**
	 * Candidates are registry enchantments that pass AllowedEnchantments and are not yet unlocked.
	 * Shuffling with a Random seeded from method_7278 makes the same value give the same order.
	 * With fewer than four candidates all are returned; with none the list is empty.
	 */
	private List<class_6880<class_1887>> rollBookEnchantments(class_3222 serverPlayer) {
		Set<class_6880<class_1887>> unlocked = new HashSet<>(EnchantmentUnlockTracker.getUnlocked(serverPlayer));
		List<class_6880<class_1887>> candidates = new ArrayList<>();
		for (class_6880.class_6883<class_1887> enchantment : getAllEnchantments()) {
			if (AllowedEnchantments.isAllowed(enchantment) && !unlocked.contains(enchantment)) {
				candidates.add(enchantment);
			}
		}
		Collections.shuffle(candidates, new Random(serverPlayer.method_7278()));
		return new ArrayList<>(candidates.subList(0, Math.min(BOOK_ENCHANTMENT_COUNT, candidates.size())));
	}
	
	@Override
	public void method_7609(class_1263 inventory) {
		if (inventory == this.inventory) {
			class_1799 stack = this.field_7761.getFirst().method_7677();
			if (this.enchantingStack != stack) {
				this.validEnchantments.clear();
				this.selectedEnchantments.clear();
				this.viewIndex = 0;
				this.enchantingStack = stack;
				this.amethystCost = 0;
				this.xpCost = 0;
				List<class_6880<class_1887>> learnedEnchantments = getLearnedEnchantments();
				// Only class_3222 players recompute, roll and sync. Other players keep
				// bookEnchantments for a field_8529 input, so lists received through
				// setBookEnchantments survive the rebuild.
				if (player instanceof class_3222 serverPlayer) {
					this.learnedEnchantments = learnedEnchantments;
					SyncLearnedEnchantmentsPayload.send(serverPlayer, learnedEnchantments);
					this.bookEnchantments = stack.method_31574(class_1802.field_8529) ? rollBookEnchantments(serverPlayer) : new ArrayList<>();
					SyncBookEnchantmentsPayload.send(serverPlayer, this.bookEnchantments);
				}
				else if (!stack.method_31574(class_1802.field_8529)) {
					this.bookEnchantments = new ArrayList<>();
				}
				
				if (stack.method_31574(class_1802.field_8529)) {
					this.validEnchantments.addAll(this.bookEnchantments);
				}
				else {
					// Enchantments for which isDefaultEnchantment holds on this stack are left
					// out.
					for (class_6880<class_1887> enchantment : getAllEnchantments()) {
						if (isEnchantmentAllowed(enchantment, stack) && !EnchancementUtil.isDefaultEnchantment(stack, enchantment)) {
							this.validEnchantments.add(enchantment);
						}
					}
				}
				super.method_7609(inventory);
			}
		}
	}
	
	private List<class_6880.class_6883<class_1887>> getAllEnchantments() {
		// Entries of the field_41265 registry from the world's registry manager, in registry
		// order.
		return world.method_30349().method_30530(class_7924.field_41265).method_40270().toList();
	}
	
	/**
	 * Scans a cube with side 2×radius+1 around the context position; radius 2 checks 125
	 * positions. Each class_7716 with at least one field_8598 stack is recorded with its count, in
	 * scan order, and a BookshelfSignalHolder at the table position receives the map.
	 */
	public List<class_6880<class_1887>> getLearnedEnchantments() {
		List<class_6880<class_1887>> nearbyEnchantedBooks = new ArrayList<>();
		this.context.method_17393((world, pos) -> {
			int radius = ModConfig.bookshelfRadius;
			Map<class_2338, Integer> qualifyingBookshelves = new LinkedHashMap<>();

			for (int x = -radius; x <= radius; x++) {
				for (int y = -radius; y <= radius; y++) {
					for (int z = -radius; z <= radius; z++) {
						class_2338 checkPos = pos.method_10069(x, y, z);

						if (world.method_8321(checkPos) instanceof class_7716 chiseledBookshelfBlockEntity) {
							int bookCount = 0;

							for (int i = 0; i < chiseledBookshelfBlockEntity.method_5439(); i++) {
								class_1799 stack = chiseledBookshelfBlockEntity.method_5438(i);

								if (!stack.method_7960() && stack.method_31574(class_1802.field_8598)) {
									bookCount++;
									class_9304 enchantments = class_1890.method_57532(stack);
									enchantments.method_57539().forEach(entry -> nearbyEnchantedBooks.add(entry.getKey()));
								}
							}

							if (bookCount > 0) {
								qualifyingBookshelves.put(checkPos.method_10062(), bookCount);
							}
						}
					}
				}
			}

			class_2586 blockEntityAtPos = world.method_8321(pos);
			if (blockEntityAtPos instanceof BookshelfSignalHolder table) {
				table.fullyenchanced$setBookshelves(qualifyingBookshelves);
			}
		});
		return nearbyEnchantedBooks;
	}
	
	public class_6880<class_1887> getEnchantmentFromViewIndex(int index) {
		// With more entries than visible rows, the rows scroll through the list starting at viewIndex
		return this.validEnchantments.size() <= BOOK_ENCHANTMENT_COUNT ? this.validEnchantments.get(index) : this.validEnchantments.get((index + this.viewIndex) % this.validEnchantments.size());
	}
	
	/**
	 * Fails when slot 0 reports method_7942 or holds a field_8598 item. With simulate set, a
	 * filled slot 0 is enough; otherwise field_7520 must reach xpCost and slot 1's count must
	 * reach amethystCost.
	 */
	public boolean canEnchant(class_1657 player, boolean simulate) {
		if (this.field_7761.get(0).method_7677().method_7942() || this.field_7761.get(0).method_7677().method_31574(class_1802.field_8598)) {
			return false;
		}
		if (this.field_7761.getFirst().method_7681()) {
			if (simulate) {
				return true;
			}
			else if (player.field_7520 >= this.xpCost && this.field_7761.get(1).method_7677().method_7947() >= this.amethystCost) {
				return true;
			}
		}
		return false;
	}
	
	public int getXpCost() {
		return xpCost;
	}
	
	public int getAmethystCost() {
		return amethystCost;
	}
	
	public void updateViewIndex(boolean up) {
		if (this.validEnchantments.isEmpty()) {
			return;
		}
		// Java's remainder keeps the sign, so the fix-up below is needed. Example: with 5 entries,
		// scrolling up from 0 gives -1, which becomes 4.
		this.viewIndex = (this.viewIndex + (up ? -1 : 1)) % this.validEnchantments.size();
		if (this.viewIndex < 0) {
			this.viewIndex += this.validEnchantments.size();
		}
	}
	
	/**
	 * Rejects empty stacks, UNSELECTABLE entries and enchantments the stack can't take.
	 * ALWAYS_SELECTABLE entries pass. Others must fit the overhaul mode's context, and in
	 * NON_TREASURE mode must also carry the field_51558 tag.
	 */
	private static boolean isEnchantmentAllowed(class_6880<class_1887> enchantment, class_1799 stack) {
		if (stack.method_7960() || enchantment.method_40220(ModEnchantmentTags.UNSELECTABLE) || !stack.canBeEnchantedWith(enchantment, EnchantingContext.ACCEPTABLE)) {
			return false;
		}
		if (enchantment.method_40220(ModEnchantmentTags.ALWAYS_SELECTABLE)) {
			return true;
		}
		if (stack.canBeEnchantedWith(enchantment, moriyashiine.enchancement.common.ModConfig.overhaulEnchantingTable.context)) {
			return moriyashiine.enchancement.common.ModConfig.overhaulEnchantingTable != OverhaulMode.NON_TREASURE || enchantment.method_40220(class_9636.field_51558);
		}
		return false;
	}
}
