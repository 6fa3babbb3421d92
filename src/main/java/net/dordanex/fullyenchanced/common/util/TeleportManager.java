package net.dordanex.fullyenchanced.common.util;

/**
 * Return: sneaking still with a Return item charges a teleport to the player's respawn point.
 */
public class TeleportManager {

    public static void registerEvents() {
    }
}
