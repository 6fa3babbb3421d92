/*
 * Checks five mixins through ordinary game calls: block placement in the world and in a bare chunk
 * section, tool material durability, a right-click with an enchanted book on the cursor,
 * Enchancement's extended water time effect, and translatable text. Each test builds a TestGame
 * first so the mod's start has run. ModConfig fields are static and shared by every later test in
 * the JVM, so tests that change one restore it in a finally block. Values read only at start are
 * checked in a second JVM through TestGame.startInOwnJvm, with the result returned as its exit
 * code.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import moriyashiine.enchancement.common.enchantment.effect.entity.SetExtendedWaterTimeEffect;
import moriyashiine.enchancement.common.init.ModEntityComponents;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2826;
import net.minecraft.class_3481;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.junit.jupiter.api.Test;

/**
 * The mixins on chunk sections, tool materials, enchanted books, Enchancement's buoy effect and
 * translatable text, through the stand-in calls that reach them.
 */
class SmallMixinsTest {

    @Test
    void lapisIsPlacedAsItsHostRockOnlyWhileNoLapisGenerationIsOn() {
        TestGame game = new TestGame();
        class_2338 pos = new class_2338(0, 10, 0);
        game.server.overworld().method_8501(pos, class_2246.field_10090.method_9564());
        // Two ore kinds are used, and each one is turned into its own replacement block when
        // placed through the world.
        assertTrue(game.server.overworld().method_8320(pos).method_27852(class_2246.field_10340));
        game.server.overworld().method_8501(pos.method_10074(), class_2246.field_29028.method_9564());
        assertTrue(game.server.overworld().method_8320(pos.method_10074()).method_27852(class_2246.field_28888));
        // An ore feature places through the other overload, without locking.
        class_2826 section = new class_2826();
        section.method_12256(1, 2, 3, class_2246.field_10090.method_9564(), false);
        assertTrue(section.method_12254(1, 2, 3).method_27852(class_2246.field_10340));
        section.method_12256(1, 2, 4, class_2246.field_29028.method_9564(), false);
        assertTrue(section.method_12254(1, 2, 4).method_27852(class_2246.field_28888));

        // The option is restored to true, not to a saved value. The asserts above only pass with
        // the option on, so that is its state when the test begins.
        net.dordanex.fullyenchanced.common.init.ModConfig.noLapisGeneration = false;
        try {
            game.server.overworld().method_8501(pos, class_2246.field_10090.method_9564());
            assertTrue(game.server.overworld().method_8320(pos).method_27852(class_2246.field_10090));
        } finally {
            net.dordanex.fullyenchanced.common.init.ModConfig.noLapisGeneration = true;
        }
    }

    @Test
    void toolMaterialsTakeTheirDurabilityFromTheConfig() throws Exception {
        // Built only so the mod has started and applied the config before the materials are read.
        new TestGame();
        assertEquals(ModConfig.woodDurability, class_1834.field_8922.method_8025());
        assertEquals(ModConfig.stoneDurability, class_1834.field_8927.method_8025());
        assertEquals(ModConfig.ironDurability, class_1834.field_8923.method_8025());
        assertEquals(ModConfig.goldDurability, class_1834.field_8929.method_8025());
        assertEquals(ModConfig.netheriteDurability, class_1834.field_22033.method_8025());
        // The last material is checked through a stack's maximum damage, on a pickaxe item built
        // from that material.
        class_1799 pickaxe = new class_1799(new class_1766(class_1834.field_8930, class_3481.field_33715, new class_1792.class_1793().id(net.minecraft.class_2960.method_60654("diamond_pickaxe"))));
        assertEquals(ModConfig.diamondDurability, pickaxe.method_7936());

        // A start whose config file sets a durability, in its own JVM, exits with that material's durability.
        Path configDir = Files.createTempDirectory("fullyenchanced-config");
        Files.writeString(configDir.resolve("fullyenchanced.json"), "{\"goldDurability\": 64}");
        // The durability comes back as the process exit code. On Unix-like systems only its low 8
        // bits survive, so a test value must stay within 0 to 255.
        assertEquals(64, TestGame.startInOwnJvm(configDir, GoldDurability.class));
    }

    /** Handed over to as the launcher's optional main class. */
    public static class GoldDurability {
        public static void main(String[] args) {
            System.exit(class_1834.field_8929.method_8025());
        }
    }

    @Test
    void aCreativeRightClickCopiesTheBookOntoTheItemAndSurvivalDoesNot() {
        TestGame game = new TestGame();
        // An item with id iron_sword and maximum damage 250, put in inventory index 0, which is
        // menu slot 0 of InventoryMenu.
        class_1799 sword = new class_1799(new class_1792(new class_1792.class_1793().id(net.minecraft.class_2960.method_60654("iron_sword")).method_7895(250)));
        game.player.method_31548().method_5447(0, sword);
        class_1703 menu = new InventoryMenu(game.player.method_31548());

        menu.method_34254(game.book("minecraft:sharpness"));
        // A right-click (button 1) on slot 0 with the book on the cursor.
        menu.method_7593(0, 1, class_1713.field_7790, game.player);
        assertFalse(sword.method_7942());
        // Unhandled, the click swapped the book into the slot; the sword goes back.
        game.player.method_31548().method_5447(0, sword);

        // In creative, the same click copies the book's sharpness at level 1 onto the sword and
        // plays the table's use sound.
        game.player.setCreative(true);
        menu.method_34254(game.book("minecraft:sharpness"));
        menu.method_7593(0, 1, class_1713.field_7790, game.player);
        assertEquals(1, sword.method_58657().method_57536(game.enchantment("minecraft:sharpness")));
        assertTrue(game.server.overworld().events.stream().anyMatch(event -> event.startsWith("sound minecraft:block.enchantment_table.use")));
    }

    @Test
    void buoyMarksTheConfiguredSecondsWhateverTheLevelAndZeroMarksNothing() {
        TestGame game = new TestGame();
        var component = ModEntityComponents.EXTENDED_WATER_TIME.get(game.player);
        // Level 5 is passed, yet the ticks equal the configured seconds times 20: with 3 seconds
        // that is 60 ticks at any level.
        new SetExtendedWaterTimeEffect().apply(game.server.overworld(), 5, null, game.player, new class_243(0, 0, 0));
        assertEquals(net.dordanex.fullyenchanced.common.init.ModConfig.buoyExtendedWaterTimeSeconds * 20, component.getTicksWet());

        int seconds = net.dordanex.fullyenchanced.common.init.ModConfig.buoyExtendedWaterTimeSeconds;
        net.dordanex.fullyenchanced.common.init.ModConfig.buoyExtendedWaterTimeSeconds = 0;
        try {
            // A player from a new TestGame, since the first player's component already holds ticks
            // from the call above.
            class_1657 other = new TestGame().player;
            new SetExtendedWaterTimeEffect().apply(game.server.overworld(), 5, null, other, new class_243(0, 0, 0));
            assertEquals(0, ModEntityComponents.EXTENDED_WATER_TIME.get(other).getTicksWet());
        } finally {
            net.dordanex.fullyenchanced.common.init.ModConfig.buoyExtendedWaterTimeSeconds = seconds;
        }
    }

    @Test
    void theSlamDescriptionShowsTheSlamKeyAndOtherKeysAreUntouched() {
        new TestGame();
        String slam = class_2561.method_43471("enchantment.fullyenchanced.slam.desc").getString();
        // The resolved text must name the slam key, Z here, and keep no unfilled %s.
        assertTrue(slam.contains("Z") && !slam.contains("%s"), slam);
        // A key with no translation comes back unchanged, %s included, so the rewrite does not
        // reach it.
        assertEquals("enchantment.fullyenchanced.slam.other %s", class_2561.method_43469("enchantment.fullyenchanced.slam.other %s").getString());
    }

    /** A menu over the player's inventory, as the inventory screen is. */
    private static class InventoryMenu extends class_1703 {
        /**
         * Menu slot i is inventory index i for all 36 slots, so slot 0 is where the sword sits.
         * The null type and id 0 are enough because no screen opens this menu.
         */
        InventoryMenu(class_1661 inventory) {
            super(null, 0);
            for (int i = 0; i < 36; i++) method_7621(new class_1735(inventory, i, 0, 0));
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            return class_1799.field_8037;
        }
    }
}
