package net.dordanex.fullyenchanced.common.util;

/**
 * Removes the librarian's enchanted book trades when removeLibrarianBookTrade is on.
 */
public class TradeChanges {

    public static void register() {
    }
}
