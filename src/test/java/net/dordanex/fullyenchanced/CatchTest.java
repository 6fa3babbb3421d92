/*
 * Tests the fishing enchantments and scooping in a TestGame. fish reels in a rod with the named
 * enchantment once per bite, and drops collects the items lying in the overworld. table builds a
 * fixed loot table so each catch is known beforehand, and only checks that every drop is one of
 * the given items. The scooping tests give the player an enchanted pickaxe and call method_7324 on
 * spawned mobs or on a second player. The last test turns the config off to see whether a test
 * loot table still loads.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_120;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1834;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5339;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.junit.jupiter.api.Test;

/**
 * Transmute and Lure on fishing catches, and the mod's Scooping changes on mobs and players.
 */
class CatchTest {

    /** Reels in a rod with the enchantment once per bite (null: the plain fishing table); returns the stacks lying in the world. */
    private static List<class_1799> fish(TestGame game, String enchantment, int bites, class_52 catches) {
        // A fresh rod is made for each call, and the bobber reels with that same stack for every
        // bite.
        class_1799 rod = new class_1799(class_1802.field_8378);
        rod.method_7978(game.enchantment(enchantment), 1);
        class_1536 bobber = new class_1536(game.player, game.server.overworld());
        for (int i = 0; i < bites; i++) {
            // The bite is set again before each reel, so every reel draws once from catches.
            bobber.setBite(catches);
            bobber.method_6957(rod);
        }
        return drops(game);
    }

    private static List<class_1799> drops(TestGame game) {
        // Reads every item entity in the overworld, so later calls in the same game also see
        // earlier drops; the tests compare running totals.
        return game.server.overworld().entities.stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983()).toList();
    }

    /** A table giving the item, count at a time, once per roll. */
    private static class_52 table(class_1792 item, int count, int rolls) {
        // A loot function with no conditions that only sets the count, e.g. a count of 3 turns
        // each generated stack into a stack of 3.
        class_120 setCount = new class_120(List.of()) {
            public class_5339<? extends class_120> method_29321() {
                return null;
            }

            protected class_1799 method_522(class_1799 stack, class_47 context) {
                return stack.method_46651(count);
            }
        };
        return new class_52(List.of(new class_52.Entry(item, 1, List.of(setCount))), rolls);
    }

    private static boolean only(List<class_1799> stacks, class_1792... items) {
        // An empty drop list fails, so a catch that never landed cannot pass as matching.
        return !stacks.isEmpty() && stacks.stream().allMatch(stack -> List.of(items).contains(stack.method_7909()));
    }

    @Test
    void transmuteTurnsEachCatchToMetalByItsKindKeepingTheCountWithParticlesAndSounds() {
        TestGame game = new TestGame();
        List<class_1799> caught = fish(game, "fullyenchanced:transmute", 1, table(class_1802.field_8429, 3, 1));
        // Three of the caught item become three ingots, so the count is kept.
        assertEquals("[3 minecraft:iron_ingot]", caught.toString());
        List<String> events = game.server.overworld().events;
        assertTrue(events.stream().anyMatch(e -> e.startsWith("particles minecraft:end_rod x30")));
        assertTrue(events.stream().anyMatch(e -> e.startsWith("sound fullyenchanced:transmute_elder_guardian_curse")));
        assertTrue(events.stream().anyMatch(e -> e.startsWith("sound fullyenchanced:transmute_lightning_bolt_thunder")));

        // Each case uses a fresh game, so drops from earlier reels don't mix in.
        assertTrue(only(fish(new TestGame(), "fullyenchanced:transmute", 1, table(class_1802.field_8323, 1, 1)), class_1802.field_8695));
        assertTrue(only(fish(new TestGame(), "fullyenchanced:transmute", 1, table(class_1802.field_8448, 1, 1)), class_1802.field_8477));
        assertTrue(only(fish(new TestGame(), "fullyenchanced:transmute", 1, table(class_1802.field_8378, 1, 1)), class_1802.field_27022));
    }

    @Test
    void lureRerollsEveryNonFishCatchOfTheFishingTableAndKeepsRealFish() {
        class_1792[] fishOrNautilus = {class_1802.field_8429, class_1802.field_8209, class_1802.field_8846, class_1802.field_8323, class_1802.field_8864};
        // With null, all 40 reels on the plain fishing table must land, each as one of the five
        // items in the list.
        List<class_1799> caught = fish(new TestGame(), "minecraft:lure", 40, null);
        assertEquals(40, caught.size());
        assertTrue(only(caught, fishOrNautilus), caught.toString());

        // An item outside the list, drawn 20 times, is replaced, while an item already in the list
        // is kept as it is.
        assertTrue(only(fish(new TestGame(), "minecraft:lure", 1, table(class_1802.field_8102, 1, 20)), fishOrNautilus));
        assertTrue(only(fish(new TestGame(), "minecraft:lure", 1, table(class_1802.field_8846, 1, 20)), class_1802.field_8846));
    }

    private static class_1309 mob(TestGame game, String type) {
        // A bare living entity whose type is built from the id alone, added to the overworld so
        // its drops land there.
        class_1309 mob = new class_1309(new class_1299<>(class_2960.method_60654(type)), game.server.overworld());
        game.server.overworld().method_8649(mob);
        return mob;
    }

    private static TestGame scooper() {
        TestGame game = new TestGame();
        class_1799 pickaxe = new class_1799(new class_1766(class_1834.field_8930, class_3481.field_33715, new class_1792.class_1793().id(class_2960.method_60654("diamond_pickaxe"))));
        pickaxe.method_7978(game.enchantment("enchancement:scooping"), 1);
        game.player.method_31548().method_5447(0, pickaxe);
        return game;
    }

    @Test
    void scoopingDropsOneLootItemAtMostThreeTimesPerMobAndNothingFromExcludedMobs() {
        TestGame game = scooper();
        class_1309 cod = mob(game, "cod");
        game.player.method_7324(cod);
        assertEquals("[1 minecraft:cod]", drops(game).toString());

        // Three more calls add only two drops, so one mob gives three at most; the excluded mob
        // then adds none.
        for (int i = 0; i < 3; i++) game.player.method_7324(cod);
        assertEquals(3, drops(game).size());
        game.player.method_7324(mob(game, "elder_guardian"));
        assertEquals(3, drops(game).size());
    }

    @Test
    void scoopingAPlayerTakesOneMainInventoryItemOncePerMinute() {
        TestGame game = scooper();
        class_3222 victim = new class_3222(game.server, game.server.overworld());
        victim.method_31548().method_5447(0, new class_1799(class_1802.field_8529, 5));
        victim.method_31548().method_5447(20, new class_1799(class_1802.field_8429, 5));
        game.player.method_7324(victim);
        // The second call comes right after the first and drops nothing.
        game.player.method_7324(victim);
        assertEquals("[1 minecraft:cod]", drops(game).toString());

        // 1199 ticks is one short of a minute at 20 ticks a second, so the third call drops
        // nothing; one more tick makes 1200 and the fourth call drops.
        for (int i = 0; i < 1199; i++) game.server.tick();
        game.player.method_7324(victim);
        assertEquals(1, drops(game).size());
        game.server.tick();
        game.player.method_7324(victim);
        assertEquals(2, drops(game).size());
        // Both drops came from slot 20, while slot 0 kept all 5.
        assertEquals(3, victim.method_31548().method_5438(20).method_7947());
        assertEquals(5, victim.method_31548().method_5438(0).method_7947());
    }

    @Test
    void theScoopingChangesConditionLoadsItsDataOnlyWhileTheConfigIsOn() {
        class_5321<class_52> key = class_5321.method_29179(class_52.REGISTRY, FullyEnchanced.id("test/scooping_only"));
        // With the config on, the key resolves to a real table, not the empty one.
        assertTrue(new TestGame().server.method_58576().method_58295(key) != class_52.field_948);
        ModConfig.fullyEnchancedScoopingChanges = false;
        try {
            assertEquals(class_52.field_948, new TestGame().server.method_58576().method_58295(key));
        } finally {
            // Restored in finally, so later tests keep the setting on even if the check fails.
            ModConfig.fullyEnchancedScoopingChanges = true;
        }
    }
}
