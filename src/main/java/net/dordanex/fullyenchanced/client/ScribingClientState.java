/*
 * Client-side scribing state: unlocked ids and an allowed count, empty and zero until assigned.
 */
package net.dordanex.fullyenchanced.client;

import java.util.List;

public class ScribingClientState {
    public static List<String> unlockedIds = List.of();
    public static int totalAllowed = 0;
}
