/*
 * Holds the mod's settings as static fields that `MidnightConfig` picks up through their `@Entry`
 * annotations. Other code reads them directly, and the values shown are the defaults.
 */
package net.dordanex.fullyenchanced.common;

import eu.midnightdust.lib.config.MidnightConfig;

public class ModConfig extends MidnightConfig {
    @Entry() public static boolean fullyEnchancedTable = true;
    @Entry() public static boolean freeAnvils = true;
    @Entry() public static boolean noLapisGeneration = true;
    @Entry() public static boolean skatesIncludesFrostWalker = true;
    @Entry() public static int bookshelfRadius = 10;

    /**
     * Per-material durability values, one int for each tool tier from wood to netherite.
     */
    @Entry() public static int woodDurability = 100;
    @Entry() public static int stoneDurability = 300;
    @Entry() public static int ironDurability = 700;
    @Entry() public static int goldDurability = 500;
    @Entry() public static int diamondDurability = 2000;
    @Entry() public static int netheriteDurability = 3000;

    @Entry() public static int encantingXpCost = 10;
    @Entry() public static int enchantingAmethystCost = 3;

    @Entry() public static int potionStackSize = 4;
}
