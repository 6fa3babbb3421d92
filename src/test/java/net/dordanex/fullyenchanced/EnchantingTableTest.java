/*
 * The open helper places a shelf of enchanted books two blocks along x from a table, gives the
 * player 40 levels, uses the table from the client and shift-clicks the input and shards into the
 * menu. The tests then act either through the client screen (scrolling, clicking rows by screen
 * coordinates, and the enchant button) or directly on the server handler through numbered button
 * presses, and they compare the server menu with the client copy reached through the client
 * player. The last test follows the map from shelf position to book count that the table keeps on
 * both sides, and the particles the client draws toward the shelf.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7716;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.client.screen.NewEnchantingTableScreen;
import net.dordanex.fullyenchanced.common.screenhandlers.NewEnchantingTableScreenHandler;
import net.dordanex.fullyenchanced.common.util.BookshelfSignalHolder;

import org.junit.jupiter.api.Test;

/**
 * The new enchanting table: item and book mode through its screen, and the shelves it tracks.
 */
class EnchantingTableTest {
    /**
     * The table and its shelf share y 64 and z 0; the shelf is two blocks along x.
     */
    private static final class_2338 TABLE = new class_2338(0, 64, 0);
    private static final class_2338 SHELF = new class_2338(2, 64, 0);
    // The screen's origin in the 427x240 window: ((427 - 176) / 2, (240 - 182) / 2 - 16).
    private static final int LEFT = 125, TOP = 13;

    /**
     * JUnit makes a new instance for each test, so each test gets its own game and screen.
     */
    private final TestGame game = new TestGame();
    /**
     * Set by open; click and the scroll loops use it.
     */
    private NewEnchantingTableScreen screen;

    /**
     * The enchantable tags for sword, sharp weapon and weapon make the table offer sword
     * enchantments for this item.
     */
    private static class_1799 sword() {
        class_1792.class_1793 settings = new class_1792.class_1793().id(class_2960.method_60654("iron_sword"));
        for (String tag : List.of("sword", "sharp_weapon", "weapon")) {
            settings.tags(class_6862.method_40092(class_7924.ITEM, class_2960.method_60654("enchantable/" + tag)));
        }
        return new class_1799(new class_1792(settings));
    }

    /**
     * Books fill slots 0, 1, 2 and so on in order; with no books the shelf is empty.
     */
    private class_7716 shelf(class_2338 pos, String... books) {
        game.server.overworld().method_8501(pos, class_2246.field_40276.method_9564());
        class_7716 shelf = (class_7716) game.server.overworld().method_8321(pos);
        for (int i = 0; i < books.length; i++) shelf.method_5447(i, game.book(books[i]));
        return shelf;
    }

    /** Places the table by a shelf of the books, uses it, and shift-clicks the input and 40 shards in. */
    private NewEnchantingTableScreenHandler open(class_1799 input, String... books) {
        shelf(SHELF, books);
        game.server.overworld().method_8501(TABLE, class_2246.field_10485.method_9564());
        game.player.method_5814(0.5, 64, 2.5);
        // 40 levels pay for the costs the tests check: 5 for Sharpness, 30 for a book.
        game.player.field_7520 = 40;
        game.server.tick();
        game.player.method_31548().method_5447(0, input);
        // Slot 1 holds 40 shards, the table's second cost.
        game.player.method_31548().method_5447(1, new class_1799(class_1802.field_27063, 40));
        // A right click on the table's top face; the client's current screen is the table screen
        // afterwards.
        game.client.field_1761.method_2896(game.client.field_1724, class_1268.field_5808,
                new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, TABLE, false));
        screen = (NewEnchantingTableScreen) game.client.currentScreen;
        // The server-side handler; clientMenu returns the client's copy of it.
        NewEnchantingTableScreenHandler menu = (NewEnchantingTableScreenHandler) game.player.field_7512;
        game.client.field_1761.method_2906(menu.field_7763, 29, 0, class_1713.field_7794, game.client.field_1724);
        game.client.field_1761.method_2906(menu.field_7763, 30, 0, class_1713.field_7794, game.client.field_1724);
        return menu;
    }

    private NewEnchantingTableScreenHandler clientMenu() {
        return (NewEnchantingTableScreenHandler) game.client.field_1724.field_7512;
    }

    /** Moves the mouse over the point (two frames drawn there), then clicks there; what the last frame drew. */
    private List<String> click(int x, int y) {
        // The first render goes to a frame that is thrown away so the hover state is set; the
        // second is the frame returned. Both are drawn before the click, so the result shows the
        // screen as it was before clicking.
        class_332 frame = new class_332(427, 240);
        screen.method_25394(new class_332(427, 240), LEFT + x, TOP + y, 0);
        screen.method_25394(frame, LEFT + x, TOP + y, 0);
        screen.method_25402(LEFT + x, TOP + y, 0);
        return frame.drawn;
    }

    private List<String> clickRow(int row) {
        // Row 0 is at y 16 and each row is 19 pixels lower, so row 2 is at y 54; every row is
        // clicked at x 70.
        return click(70, 16 + row * 19);
    }

    private int rowOf(String id) {
        // Only four rows are visible, so -1 means the enchantment is scrolled out of view.
        for (int row = 0; row < 4; row++) {
            if (clientMenu().getEnchantmentFromViewIndex(row).equals(game.enchantment(id))) return row;
        }
        return -1;
    }

    @Test
    void aSwordGetsSharpnessFromTheShelfsBookForLevelsAndShards() {
        NewEnchantingTableScreenHandler menu = open(sword(), "minecraft:sharpness");
        // The list holds more than four entries, so it must be scrolled before all of them can be
        // seen.
        assertTrue(clientMenu().validEnchantments.size() > 4);
        while (rowOf("minecraft:sharpness") < 0) screen.method_25401(0, 0, 0, -1);
        // Selecting the row draws two row textures at x 185: an unlearned row with uv 199,48 and
        // the learned row with uv 195,48.
        List<String> drawn = clickRow(rowOf("minecraft:sharpness"));
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("texture fullyenchanced:textures/gui/new_enchanting_table.png 185,") && line.endsWith("uv 199.0,48.0")), "an unlearned row");
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("texture fullyenchanced:textures/gui/new_enchanting_table.png 185,") && line.endsWith("uv 195.0,48.0")), "the learned row");
        // The server handler now holds just Sharpness as the selection.
        assertEquals(List.of(game.enchantment("minecraft:sharpness")), menu.selectedEnchantments);

        // (160, 80) is the enchant button; the tooltip is drawn at the cursor, 125 + 160 = 285 and
        // 13 + 80 = 93, showing a cost of 5 levels and 5 shards.
        drawn = click(160, 80);
        assertEquals(1, Collections.frequency(drawn, "tooltip [XP Cost: 5, Amethyst Cost: 5] 285,93"), drawn.toString());
        class_1799 sword = menu.method_7611(0).method_7677();
        // Sharpness goes on at level 5, and both costs come off: 40 - 5 = 35 levels and 35 shards.
        assertEquals(5, sword.method_58657().method_57536(game.enchantment("minecraft:sharpness")));
        assertEquals(35, game.player.field_7520);
        assertEquals(35, menu.method_7611(1).method_7677().method_7947());
        // The client's copy of the input slot also reports the sword as enchanted.
        assertTrue(clientMenu().method_7611(0).method_7677().method_7942());

        // Closing the screen puts the enchanted sword back into inventory slot 0.
        game.player.method_7346();
        assertTrue(game.player.method_31548().method_5438(0).method_7942());
    }

    @Test
    void aBookShelvedWhileTheTableIsOpenCanBeSelectedAndEnchantedWithTheNextInput() {
        NewEnchantingTableScreenHandler menu = open(sword(), "minecraft:sharpness");
        ((class_7716) game.server.overworld().method_8321(SHELF)).method_5447(1, game.book("minecraft:smite"));
        // The sword out and back in, so the table lists it anew.
        game.client.field_1761.method_2906(menu.field_7763, 0, 0, class_1713.field_7794, game.client.field_1724);
        // After going out and back in, the sword is listed anew, and the list now includes the
        // Smite book shelved after the table opened.
        game.client.field_1761.method_2906(menu.field_7763, 2, 0, class_1713.field_7794, game.client.field_1724);
        while (rowOf("minecraft:smite") < 0) screen.method_25401(0, 0, 0, -1);
        // Smite is selected and enchanted as the only choice, and the sword ends up with some
        // level of it.
        clickRow(rowOf("minecraft:smite"));
        assertEquals(List.of(game.enchantment("minecraft:smite")), menu.selectedEnchantments);
        click(160, 80);
        assertTrue(menu.method_7611(0).method_7677().method_58657().method_57536(game.enchantment("minecraft:smite")) > 0);
    }

    @Test
    void tooFewLevelsOrShardsRefuseAndAnUnlearnedRowCannotBeSelected() {
        NewEnchantingTableScreenHandler menu = open(sword(), "minecraft:sharpness");
        for (int row = 0; row < 4; row++) {
            // Button row + 4 selects the enchantment in that row; every unlearned row refuses and
            // the selection stays empty.
            if (!menu.isLearned(menu.getEnchantmentFromViewIndex(row))) assertFalse(menu.method_7604(game.player, row + 4));
        }
        assertTrue(menu.selectedEnchantments.isEmpty());
        // Setting viewIndex directly puts Sharpness into row 0, so button 4 selects it.
        menu.viewIndex = menu.validEnchantments.indexOf(game.enchantment("minecraft:sharpness"));
        assertTrue(menu.method_7604(game.player, 4));

        // Button 0 enchants: 4 levels is one short of the 5-level cost and is refused.
        game.player.field_7520 = 4;
        assertFalse(menu.method_7604(game.player, 0));
        game.player.field_7520 = 5;
        // 5 levels but only 4 shards is also refused, and the sword stays unenchanted.
        menu.method_7611(1).method_7677().method_7939(4);
        assertFalse(menu.method_7604(game.player, 0));
        assertFalse(menu.method_7611(0).method_7677().method_7942());
        menu.method_7611(1).method_7677().method_7939(5);
        // With exactly 5 of each the enchant succeeds and uses up all 5 levels.
        assertTrue(menu.method_7604(game.player, 0));
        assertEquals(0, game.player.field_7520);
    }

    @Test
    void scrollingWrapsBothWays() {
        NewEnchantingTableScreenHandler menu = open(sword(), "minecraft:sharpness");
        int size = menu.validEnchantments.size();
        // Button 1 steps back: from index 0 it wraps to size - 1. Button 2 steps forward: from the
        // last index it wraps to 0.
        assertTrue(menu.method_7604(game.player, 1));
        assertEquals(size - 1, menu.viewIndex);
        assertTrue(menu.method_7604(game.player, 2));
        assertEquals(0, menu.viewIndex);
    }

    @Test
    void aBookGetsOneOfFourEnchantmentsThePlayerHasNotUnlocked() {
        // The player is handed a Mending book, and then slot 0 is emptied before the table opens.
        game.player.method_7270(game.book("minecraft:mending"));
        game.player.method_31548().method_5441(0);
        NewEnchantingTableScreenHandler menu = open(new class_1799(class_1802.field_8529));
        // Book mode offers exactly four enchantments, the same on server and client, and Mending
        // is not among them.
        assertEquals(4, clientMenu().validEnchantments.size());
        assertEquals(menu.validEnchantments, clientMenu().validEnchantments);
        assertFalse(menu.validEnchantments.contains(game.enchantment("minecraft:mending")));

        // Clicking row 0 and then row 2 leaves only row 2's enchantment selected.
        clickRow(0);
        clickRow(2);
        class_6880<class_1887> chosen = menu.validEnchantments.get(2);
        assertEquals(List.of(chosen), menu.selectedEnchantments);
        click(160, 80);
        class_1799 book = menu.method_7611(0).method_7677();
        // The book becomes another item kind carrying exactly one enchantment, the chosen one.
        assertTrue(book.method_31574(class_1802.field_8598));
        assertEquals(1, book.method_58657().method_57541());
        assertTrue(book.method_58657().method_57536(chosen) > 0);
        // A book costs 30 of each: 40 - 30 = 10 levels and 10 shards.
        assertEquals(10, game.player.field_7520);
        assertEquals(10, menu.method_7611(1).method_7677().method_7947());
    }

    @Test
    void theTableTracksItsShelvesSendsThemToTheClientAndDrawsParticlesTowardThem() {
        class_7716 shelf = shelf(SHELF, "minecraft:sharpness", "minecraft:smite");
        // The empty shelf at (0, 64, 3) does not appear in the map below, which holds only shelves
        // that have books.
        shelf(new class_2338(0, 64, 3));
        game.server.overworld().method_8501(TABLE, class_2246.field_10485.method_9564());
        BookshelfSignalHolder table = (BookshelfSignalHolder) game.server.overworld().method_8321(TABLE);
        BookshelfSignalHolder clientTable = (BookshelfSignalHolder) game.client.field_1687.method_8321(TABLE);
        // Each tracked shelf maps to its book count, here 2, and the client holds the same map.
        assertEquals(Map.of(SHELF, 2), table.fullyenchanced$getBookshelfSignals());
        assertEquals(Map.of(SHELF, 2), clientTable.fullyenchanced$getBookshelfSignals());

        // Shelf changes reach the client map at once: a third book gives 3, and removing it and
        // taking one from slot 1 leaves 1.
        shelf.method_5447(2, game.book("minecraft:looting"));
        assertEquals(Map.of(SHELF, 3), clientTable.fullyenchanced$getBookshelfSignals());
        shelf.method_5441(2);
        shelf.method_5434(1, 1);
        assertEquals(Map.of(SHELF, 1), clientTable.fullyenchanced$getBookshelfSignals());

        // Both the server and client players move beside the table before 64 client ticks run.
        game.player.method_5814(0.5, 64, 2.5);
        game.client.field_1724.method_5814(0.5, 64, 2.5);
        for (int i = 0; i < 64; i++) game.client.method_1574();
        List<String> particles = game.client.field_1687.events.stream().filter(event -> event.startsWith("particle ")).toList();
        assertFalse(particles.isEmpty());
        // Every particle starts two blocks above the table's centre, with a leading velocity
        // component of 1 or 2, positive like the shelf's offset along x.
        assertTrue(particles.stream().allMatch(event -> event.startsWith("particle minecraft:enchant at 0.5,66.0,0.5 velocity 1.")
                || event.startsWith("particle minecraft:enchant at 0.5,66.0,0.5 velocity 2.")), particles.toString());

        // Removing the shelf block empties the client's map, and no more particles appear.
        game.server.overworld().method_8650(SHELF, false);
        assertEquals(Map.of(), clientTable.fullyenchanced$getBookshelfSignals());
        game.client.field_1687.events.clear();
        for (int i = 0; i < 64; i++) game.client.method_1574();
        assertTrue(game.client.field_1687.events.stream().noneMatch(event -> event.startsWith("particle ")));
    }
}
