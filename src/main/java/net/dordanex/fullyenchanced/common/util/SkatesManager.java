package net.dordanex.fullyenchanced.common.util;

/**
 * Plays the Skates slide sounds at players sliding on ice.
 */
public class SkatesManager {

    public static void registerEvents() {
    }
}
