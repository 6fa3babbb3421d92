package net.dordanex.fullyenchanced.common.util;

import java.util.List;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.dordanex.fullyenchanced.FullyEnchanced;

/**
 * An enchantment is unlocked for a player when the player's advancement
 * fullyenchanced:book_unlocks/<namespace>/<path> of it is done.
 */
public class EnchantmentUnlockTracker {

    public static boolean isUnlocked(class_3222 player, class_6880<class_1887> entry) {
        // Throws for an entry without a key. getUnlocked calls this only after isAllowed, which
        // refuses such entries.
        class_2960 id = entry.method_40230().orElseThrow().method_29177();
        // For minecraft:sharpness this looks up fullyenchanced:book_unlocks/minecraft/sharpness.
        class_8779 advancement = player.field_13995.method_3851()
                .method_12896(FullyEnchanced.id("book_unlocks/" + id.method_12836() + "/" + id.method_12832()));
        // An enchantment without a loaded advancement can never be unlocked.
        return advancement != null && player.method_14236().method_12882(advancement).method_740();
    }

    /**
     * The allowed enchantments the player has unlocked, in registry order: the order
     * ScribingUnlockedListPayload sends and the scribing buttons index.
     */
    public static List<class_6880<class_1887>> getUnlocked(class_3222 player) {
        // Rebuilt on each call, so the opener's list and later button checks both read current
        // progress.
        return player.method_37908().method_30349().method_30530(class_7924.field_41265).method_40270()
                .<class_6880<class_1887>>map(entry -> entry)
                .filter(entry -> AllowedEnchantments.isAllowed(entry) && isUnlocked(player, entry))
                .toList();
    }
}
