/*
 * Holds the mod's settings as public static fields that MidnightConfig manages through @Entry,
 * with the initialisers below as defaults. Other classes read the fields directly on each use, as
 * ComposureEventHandler reads composureTicks every tick, so a changed value applies at the next
 * read.
 */
package net.dordanex.fullyenchanced.common.init;

import eu.midnightdust.lib.config.MidnightConfig;

import java.util.ArrayList;
import java.util.List;

public class ModConfig extends MidnightConfig {

    @Entry public static boolean fullyEnchancedTable           = true;
    @Entry public static boolean freeAnvils                    = true;
    @Entry public static boolean noLapisGeneration             = true;
    @Entry public static int     bookshelfRadius               = 8;

    @Entry public static int     woodDurability                = 100;
    @Entry public static int     stoneDurability               = 300;
    @Entry public static int     ironDurability                = 700;
    @Entry public static int     goldDurability                = 500;
    @Entry public static int     diamondDurability             = 2000;
    @Entry public static int     netheriteDurability           = 3000;

    @Entry public static int     encantingXpCost               = 5;
    @Entry public static int     enchantingAmethystCost        = 5;
    @Entry public static int     bookEnchantingXpCost          = 30;
    @Entry public static int     bookEnchantingAmethystCost    = 30;
    @Entry public static int     scribingXpCost                = 5;

    @Entry public static boolean removeLibrarianBookTrade      = true;

    @Entry(category = "new_enchantments") public static int shriekDamage    = 10;
    @Entry(category = "new_enchantments") public static int shriekDistance  = 15;
    @Entry(category = "new_enchantments") public static int shriekCooldown  = 60;
    @Entry(category = "new_enchantments") public static int shriekSpread    = 8;
    /**
     * At 20 ticks per second, the default 100 ticks is 5 seconds.
     */
    @Entry(category = "new_enchantments") public static int returnDelayTicks = 100;
    @Entry(category = "new_enchantments") public static int returnCooldown  = 1000;
    /**
     * Compared against a per-tick count: 1800 ticks is 90 seconds, and any value of 1 or less
     * activates on the first tick the enchantment is found, since the count starts at 1.
     */
    @Entry(category = "new_enchantments") public static int composureTicks       = 1800;

    @Entry(category = "enchantment_changes") public static boolean fullyEnchancedEnchancementDisallowList = true;
    @Entry(category = "enchantment_changes") public static int buoyExtendedWaterTimeSeconds               = 1;
    @Entry(category = "enchantment_changes") public static boolean slideToSlam = true;
    @Entry(category = "enchantment_changes") public static boolean fullyEnchancedScoopingChanges = true;

    /**
     * List.of returns an unmodifiable list, so it is copied into an ArrayList that can change at
     * run time. Entries are namespaced ids.
     */
    @Entry(category = "enchantment_changes") public static List<String> scoopingExcludedMobs =
            new ArrayList<>(List.of(
                    "minecraft:wither",
                    "minecraft:elder_guardian",
                    "minecraft:warden",
                    "minecraft:evoker"
            ));

    @Entry(category = "enchantment_changes") public static boolean lureFishOnly = true;
}
