package net.dordanex.fullyenchanced.common.util;

import java.util.Map;

import net.minecraft.class_2338;

/**
 * Implemented by the enchanting table block entity (EnchantingTableBlockEntityMixin): the chiseled
 * bookshelves it tracks, each with its enchanted book count.
 */
public interface BookshelfSignalHolder {
    /**
     * Shelf positions mapped to their enchanted book counts.
     */
    Map<class_2338, Integer> fullyenchanced$getBookshelfSignals();

    /**
     * Replaces the whole map, as findQualifyingBookshelves builds it.
     */
    void fullyenchanced$setBookshelves(Map<class_2338, Integer> signals);

    void fullyenchanced$updateBookshelf(class_2338 bookshelfPos, int enchantedBookCount);
}
