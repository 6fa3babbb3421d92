package net.dordanex.fullyenchanced.common.util;

/**
 * The resource condition fullyenchanced:scooping_changes, which holds while
 * fullyEnchancedScoopingChanges is on.
 */
public class ScoopingChangesCondition {

    public static void register() {
    }
}
