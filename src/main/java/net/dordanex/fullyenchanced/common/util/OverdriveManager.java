package net.dordanex.fullyenchanced.common.util;

/**
 * Overdrive charge: blocks broken with an Overdrive tool charge it, and it drains after a pause.
 */
public class OverdriveManager {

    public static void registerEvents() {
    }

    /**
     * Ten charge per level, capped at level 5.
     */
    public static int getLevel(int charge) {
        return Math.min(5, charge / 10);
    }

    public static double getSpeedMultiplier(int level) {
        return 1 + 0.25 * level;
    }
}
