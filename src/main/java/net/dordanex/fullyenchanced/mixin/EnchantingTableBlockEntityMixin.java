/*
 * Adds to class_2605 block entities a map from bookshelf position to enchanted-book count,
 * implementing BookshelfSignalHolder. It is written either whole, through setBookshelves, or one
 * entry at a time, through updateBookshelf, and a real change always calls sync. sync marks the
 * entity dirty and, when field_9236 is false, sends a block update so the other side receives the
 * new NBT. The map is saved as two parallel arrays appended to the entity's NBT and rebuilt from
 * them on read. Readers only get a copy.
 */
package net.dordanex.fullyenchanced.mixin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2605;
import net.minecraft.class_7225;
import net.dordanex.fullyenchanced.common.util.BookshelfSignalHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2605.class)
public abstract class EnchantingTableBlockEntityMixin implements BookshelfSignalHolder {
    @Unique
    private final Map<class_2338, Integer> fullyenchanced$bookshelves = new LinkedHashMap<>();

    @Override
    public Map<class_2338, Integer> fullyenchanced$getBookshelfSignals() {
        // Returns a copy, so callers cannot write through it and later updates do not disturb a
        // reader mid-iteration.
        return Map.copyOf(fullyenchanced$bookshelves);
    }

    @Override
    public void fullyenchanced$setBookshelves(Map<class_2338, Integer> signals) {
        // Equal maps, compared by content and not order, skip the clear and the sync, so a rescan
        // that finds the same shelves and counts sends nothing.
        if (fullyenchanced$bookshelves.equals(signals)) return;
        fullyenchanced$bookshelves.clear();
        fullyenchanced$bookshelves.putAll(signals);
        fullyenchanced$sync();
    }

    @Override
    public void fullyenchanced$updateBookshelf(class_2338 bookshelfPos, int enchantedBookCount) {
        // The key is the method_10062 result rather than the caller's position object.
        class_2338 pos = bookshelfPos.method_10062();
        // A count of zero or less removes the entry and anything above stores it; either way
        // previous holds the old value or null.
        Integer previous = enchantedBookCount <= 0
                ? fullyenchanced$bookshelves.remove(pos)
                : fullyenchanced$bookshelves.put(pos, enchantedBookCount);
        // Example: storing 3 over an existing 3, or removing a never-tracked position, counts as
        // unchanged; storing 3 over 2, adding a new shelf or removing a tracked one calls sync.
        boolean unchanged = enchantedBookCount <= 0
                ? previous == null
                : previous != null && previous == enchantedBookCount;
        if (!unchanged) {
            fullyenchanced$sync();
        }
    }

    @Inject(method = "writeNbt", at = @At("TAIL"))
    private void fullyenchanced$writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup, CallbackInfo ci) {
        // Index i in both arrays pairs one packed position with its count, and an empty map writes
        // two empty arrays.
        long[] positions = new long[fullyenchanced$bookshelves.size()];
        int[] counts = new int[fullyenchanced$bookshelves.size()];
        int i = 0;
        for (Map.Entry<class_2338, Integer> entry : fullyenchanced$bookshelves.entrySet()) {
            positions[i] = entry.getKey().method_10063();
            counts[i] = entry.getValue();
            i++;
        }
        nbt.method_10564("FullyEnchancedBookshelves", positions);
        nbt.method_10539("FullyEnchancedBookshelfCounts", counts);
    }

    @Inject(method = "readNbt", at = @At("TAIL"))
    private void fullyenchanced$readNbt(class_2487 nbt, class_7225.class_7874 registryLookup, CallbackInfo ci) {
        // Clears first, so a read replaces the map rather than merging, and no sync follows, so
        // loading never sends another update.
        fullyenchanced$bookshelves.clear();
        long[] positions = nbt.method_10565("FullyEnchancedBookshelves");
        int[] counts = nbt.method_10561("FullyEnchancedBookshelfCounts");
        // Stops at the shorter array, so unpaired trailing entries are dropped instead of
        // throwing.
        for (int i = 0; i < positions.length && i < counts.length; i++) {
            fullyenchanced$bookshelves.put(class_2338.method_10092(positions[i]), counts[i]);
        }
    }

    @Unique
    private void fullyenchanced$sync() {
        class_2605 self = (class_2605) (Object) this;
        // The dirty mark is set even when there is no world; only the branch below sends anything.
        self.method_5431();
        class_1937 world = self.method_10997();
        if (world != null && !world.field_9236) {
            // field_31028 sends the block update to clients, which triggers the table's update
            // packet carrying the new NBT.
            world.method_8413(self.method_11016(), self.method_11010(), self.method_11010(), class_2248.field_31028);
        }
    }
}
