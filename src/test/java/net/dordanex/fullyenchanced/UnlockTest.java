/*
 * Checks the unlock tracker and what depends on it. In each test a fresh TestGame player unlocks
 * an enchantment by picking up an enchanted book through method_7270. The client's toast list, the
 * completionist_plus advancement and the loot tables under fullyenchanced:test/ are then checked
 * against the unlocked set and AllowedEnchantments. pickUp() and roll() are the steps the tests
 * share.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.class_176;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_8779;
import net.dordanex.fullyenchanced.common.util.AllowedEnchantments;
import net.dordanex.fullyenchanced.common.util.EnchantmentUnlockTracker;

import org.junit.jupiter.api.Test;

/**
 * Unlocking enchantments by picking up books, the toast, completionist_plus and the loot function.
 */
class UnlockTest {

    @Test
    void pickingUpABookUnlocksItOnceAndTheClientShowsTheToast() {
        TestGame game = new TestGame();
        class_6880<class_1887> sharpness = game.enchantment("minecraft:sharpness");
        assertFalse(EnchantmentUnlockTracker.isUnlocked(game.player, sharpness));

        game.player.method_7270(game.book("minecraft:sharpness"));
        assertTrue(EnchantmentUnlockTracker.isUnlocked(game.player, sharpness));
        assertEquals(List.of(sharpness), EnchantmentUnlockTracker.getUnlocked(game.player));
        // TestGame clears the visible toasts, so the one toast counted here comes from this
        // pickup.
        assertEquals(1, game.client.method_1566().visible.size());
        class_332 frame = new class_332(427, 240);
        game.client.method_1566().draw(frame, 0L);
        // The toast draws its background, two item icons and two text lines. No line may hold a
        // raw toast.fullyenchanced key, so the text is translated.
        assertTrue(frame.drawn.contains("sprite minecraft:toast/recipe 0,0 160x32"));
        assertEquals(2, frame.drawn.stream().filter(line -> line.startsWith("item ")).count());
        List<String> texts = frame.drawn.stream().filter(line -> line.startsWith("text ")).toList();
        assertEquals(2, texts.size());
        assertTrue(texts.stream().noneMatch(line -> line.contains("toast.fullyenchanced")), texts.toString());

        // A second book of an already unlocked enchantment adds no toast.
        game.player.method_7270(game.book("minecraft:sharpness"));
        assertEquals(1, game.client.method_1566().visible.size());
    }

    @Test
    void completionistPlusWaitsForTheLastAllowedEnchantmentAndDisallowedOnesNeverCount() {
        TestGame game = new TestGame();
        class_8779 completionist = game.server.method_3851().method_12896(FullyEnchanced.id("completionist_plus"));
        // Every registry enchantment that AllowedEnchantments allows; luck_of_the_sea is not among
        // them.
        List<class_6880<class_1887>> allowed = game.server.registryManager().method_30530(class_7924.field_41265).method_40270()
                .<class_6880<class_1887>>map(entry -> entry).filter(AllowedEnchantments::isAllowed).toList();
        assertFalse(AllowedEnchantments.isAllowed(game.enchantment("minecraft:luck_of_the_sea")));

        // All allowed enchantments but the last are picked up, then a disallowed one. The
        // advancement stays undone, so the disallowed pickup does not stand in for the missing
        // one. This needs at least one allowed enchantment.
        for (class_6880<class_1887> entry : allowed.subList(0, allowed.size() - 1)) pickUp(game, entry);
        pickUp(game, game.enchantment("minecraft:luck_of_the_sea"));
        assertFalse(game.player.method_14236().method_12882(completionist).method_740());

        pickUp(game, allowed.getLast());
        assertTrue(game.player.method_14236().method_12882(completionist).method_740());
    }

    @Test
    void prioritizedEnchantPrefersTheListThenTheUnlearnedRegistryAndLeavesTheBookPlainWhenNothingResolves() {
        TestGame game = new TestGame();
        // The enchantments the curated_books table is taken to list.
        Set<class_6880<class_1887>> listed = Set.of(game.enchantment("minecraft:sharpness"), game.enchantment("minecraft:smite"));

        class_1799 first = roll(game, "curated_books");
        assertTrue(first.method_31574(class_1802.field_8598));
        assertTrue(listed.containsAll(first.method_58657().method_57534()));

        // Once both listed enchantments are unlocked, the roll falls back to an allowed registry
        // enchantment the player has not unlocked.
        game.player.method_7270(game.book("minecraft:sharpness"));
        game.player.method_7270(game.book("minecraft:smite"));
        class_1799 fallback = roll(game, "curated_books");
        class_6880<class_1887> picked = fallback.method_58657().method_57534().iterator().next();
        assertFalse(listed.contains(picked));
        assertFalse(EnchantmentUnlockTracker.isUnlocked(game.player, picked));
        assertTrue(AllowedEnchantments.isAllowed(picked));

        // A table whose enchantments all fail to resolve leaves a plain book with no enchantment.
        class_1799 plain = roll(game, "unknown_books");
        assertTrue(plain.method_31574(class_1802.field_8529));
        assertFalse(plain.method_7942());
    }

    private static void pickUp(TestGame game, class_6880<class_1887> entry) {
        // The book's id comes from the entry's registry key. Slot 0 is emptied after each pickup,
        // so every book lands in slot 0 and the inventory never fills, however many enchantments
        // are allowed.
        game.player.method_7270(game.book(entry.method_40230().orElseThrow().method_29177().toString()));
        game.player.method_31548().method_5441(0);
    }

    private static class_1799 roll(TestGame game, String table) {
        // Loads fullyenchanced:test/<table> and rolls it with the player passed as a parameter and
        // an empty parameter set. Each test table must yield exactly one stack.
        class_52 lootTable = game.server.method_58576().method_58295(
                class_5321.method_29179(class_52.REGISTRY, class_2960.method_60655("fullyenchanced", "test/" + table)));
        List<class_1799> loot = lootTable.method_51878(new class_8567.class_8568(game.server.overworld())
                .method_51874(class_181.field_1226, game.player).method_51875(new class_176(Set.of())));
        assertEquals(1, loot.size());
        return loot.getFirst();
    }
}
