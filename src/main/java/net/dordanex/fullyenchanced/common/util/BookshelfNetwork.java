package net.dordanex.fullyenchanced.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_7716;
import net.dordanex.fullyenchanced.common.init.ModConfig;

/**
 * Links chiseled bookshelves to the enchanting tables within ModConfig.bookshelfRadius of them.
 */
public class BookshelfNetwork {

    /**
     * Every chiseled bookshelf in the cube around the table that holds at least one enchanted
     * book, with its count, in the same scan order as the table's getLearnedEnchantments.
     */
    public static Map<class_2338, Integer> findQualifyingBookshelves(class_1937 world, class_2338 tablePos) {
        // A radius r scans (2r + 1)³ positions. A radius of 5 checks 11 × 11 × 11 = 1331
        // positions.
        int radius = ModConfig.bookshelfRadius;
        // Insertion order keeps the x, then y, then z scan order.
        Map<class_2338, Integer> shelves = new LinkedHashMap<>();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 checkPos = tablePos.method_10069(x, y, z);
                    if (world.method_8321(checkPos) instanceof class_7716 shelf) {
                        int count = countEnchantedBooks(shelf);
                        // Shelves with no enchanted book are left out rather than stored with
                        // zero.
                        if (count > 0) shelves.put(checkPos.method_10062(), count);
                    }
                }
            }
        }
        return shelves;
    }

    public static int countEnchantedBooks(class_7716 shelf) {
        int count = 0;
        for (int i = 0; i < shelf.method_5439(); i++) {
            class_1799 stack = shelf.method_5438(i);
            // Each enchanted book counts once per slot, whatever the stack size.
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8598)) count++;
        }
        return count;
    }

    /**
     * Tells every enchanting table within the radius of the shelf its new book count; a count of
     * zero or below drops the shelf.
     */
    public static void notifyTables(class_1937 world, class_2338 shelfPos, int count) {
        int radius = ModConfig.bookshelfRadius;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // This is the same cube as the table's scan, so a shelf reaches a table
                    // exactly when that table's scan would find the shelf.
                    if (world.method_8321(shelfPos.method_10069(x, y, z)) instanceof BookshelfSignalHolder table) {
                        table.fullyenchanced$updateBookshelf(shelfPos, count);
                    }
                }
            }
        }
    }
}
