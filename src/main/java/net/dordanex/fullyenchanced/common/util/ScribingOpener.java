/*
 * Opens the scribing menu at a table's world and position, then sends the player the ids of their
 * unlocked enchantments and the count of allowed ones.
 */
package net.dordanex.fullyenchanced.common.util;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_747;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.client.payload.ScribingUnlockedListPayload;
import net.dordanex.fullyenchanced.common.screenhandlers.ScribingScreenHandler;

/**
 * Opens the scribing menu at an enchanting table.
 */
public class ScribingOpener {

    public static void open(class_1937 world, class_2338 pos, class_3222 player) {
        // The context carries the table position, so the menu's canUse check, sounds and
        // close-time book return all use it.
        player.method_17355(new class_747((syncId, inventory, p) -> new ScribingScreenHandler(syncId, inventory, class_3914.method_17392(world, pos)),
                class_2561.method_43471("container.fullyenchanced.scribe")));
        // The ids go in the tracker's order, which the menu's row buttons index into.
        List<String> ids = EnchantmentUnlockTracker.getUnlocked(player).stream()
                .map(entry -> entry.method_40230().orElseThrow().method_29177().toString())
                .toList();
        // The count covers every allowed enchantment in the registry, whether unlocked or not.
        ScribingUnlockedListPayload.send(player, ids, AllowedEnchantments.countAllowed(world.method_30349().method_30530(class_7924.field_41265)));
    }
}
