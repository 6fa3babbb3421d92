/*
 * Drives the scribing table from the client side. open() unlocks two enchantments, places the
 * table, sneak-uses it and shift-clicks a book into the menu. It leaves the screen and menu in
 * fields that every test reads afterwards. frame() renders one frame into a recorder and returns
 * its lines, so textures, text and colours are checked as strings. Each test then acts through
 * mouse presses or menu button ids, and checks the book slot, levels, cursor and server sound
 * events.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_3916;
import net.minecraft.class_3935;
import net.minecraft.class_3965;
import net.dordanex.fullyenchanced.client.ScribingClientState;
import net.dordanex.fullyenchanced.client.screen.ScribingScreen;
import net.dordanex.fullyenchanced.common.screenhandlers.ScribingScreenHandler;

import org.junit.jupiter.api.Test;

/**
 * Scribing: sneak-using a table opens it; rows select, the quill scribes, read opens a lectern.
 */
class ScribingTest {
    /**
     * The player stands at x 0.5, z 2.5 beside it. The hit lands at (0.5, 65, 0.5), the centre of
     * the top face of the block at y 64.
     */
    private static final class_2338 TABLE = new class_2338(0, 64, 0);

    private final TestGame game = new TestGame();
    private ScribingScreen screen;
    private ScribingScreenHandler menu;

    /** Unlocks two enchantments, then sneak-uses the table with the book in hand (or empty-handed) and shift-clicks it in. */
    private void open(class_1799 book, int levels, boolean inHand) {
        // Picking up the two books unlocks their enchantments. The books fill slots 0 and 1, which
        // are then emptied so only the book under test remains.
        game.player.method_7270(game.book("minecraft:sharpness"));
        game.player.method_7270(game.book("minecraft:mending"));
        game.player.method_31548().method_5441(0);
        game.player.method_31548().method_5441(1);
        game.player.method_31548().method_5447(inHand ? 0 : 9, book);
        // One scribe costs 5 levels in these tests: 7 leaves 2, 5 is just enough and 4 is refused.
        game.player.field_7520 = levels;
        game.server.tick();
        game.server.overworld().method_8501(TABLE, class_2246.field_10485.method_9564());
        game.player.method_5814(0.5, 64, 2.5);
        game.client.field_1724.method_5660(true);
        game.client.field_1761.method_2896(game.client.field_1724, class_1268.field_5808,
                new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, TABLE, false));
        screen = (ScribingScreen) game.client.currentScreen;
        menu = assertInstanceOf(ScribingScreenHandler.class, game.player.field_7512);
        // Menu slot 0 holds the book, the main inventory starts at slot 1 and the hotbar at 28. So
        // inventory index 9 is slot 1, and hand slot 0 is 1 + 27 = 28.
        game.client.field_1761.method_2906(menu.field_7763, inHand ? 28 : 1, 0, class_1713.field_7794, game.client.field_1724);
        screen.method_25393();
    }

    /**
     * A fresh 427 by 240 recorder is used on each call, so the returned lines belong to one frame
     * only.
     */
    private List<String> frame(int mouseX, int mouseY) {
        class_332 frame = new class_332(427, 240);
        screen.method_25394(frame, mouseX, mouseY, 0);
        return frame.drawn;
    }

    @Test
    void aSelectedRowIsScribedOntoTheBookForLevels() {
        open(new class_1799(class_1802.field_8529), 7, true);
        // Sharpness was picked up first yet comes second, so the list is not in pickup order; row
        // 1 is sharpness.
        assertEquals(List.of("minecraft:mending", "minecraft:sharpness"), ScribingClientState.unlockedIds);
        List<String> drawn = frame(0, 0);
        assertTrue(drawn.contains("texture fullyenchanced:textures/gui/quill_button_inactive.png 245,69 22x22 uv 0.0,0.0"), drawn.toString());
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("text \"Scribe\" 8,6")));
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("text \"2/" + ScribingClientState.totalAllowed + "\"")));

        screen.method_25402(140, 77, 0);
        assertEquals(1, menu.getSelectedIndex());
        drawn = frame(250, 75);
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("text \"enchantment.minecraft.sharpness\" 135,72 ffffff55")), drawn.toString());
        assertTrue(drawn.contains("texture fullyenchanced:textures/gui/quill_button_unpressed.png 245,69 22x22 uv 0.0,0.0"));
        // The press only swaps the quill to its pressed texture; scribing happens on the release
        // that follows.
        screen.method_25402(250, 75, 0);
        assertTrue(frame(250, 75).contains("texture fullyenchanced:textures/gui/quill_button_pressed.png 245,69 22x22 uv 0.0,0.0"));
        screen.method_25406(250, 75, 0);

        class_1799 book = game.client.field_1724.field_7512.method_7611(0).method_7677();
        assertEquals(5, book.method_58657().method_57536(game.enchantment("minecraft:sharpness")));
        assertTrue(book.method_31574(class_1802.field_8598));
        assertEquals(2, game.player.field_7520);
        assertEquals(-1, menu.getSelectedIndex());
        assertTrue(game.server.overworld().events.stream().anyMatch(event -> event.startsWith("sound fullyenchanced:scribing_enchantment_table_use")));

        // A plain click on slot 0 takes the result onto the cursor, plays the take sound and
        // empties the book slot.
        game.client.field_1761.method_2906(menu.field_7763, 0, 0, class_1713.field_7790, game.client.field_1724);
        assertTrue(game.server.overworld().events.stream().anyMatch(event -> event.startsWith("sound fullyenchanced:scribing_take_result")));
        assertTrue(menu.getBookStack().method_7960());
        assertTrue(menu.method_34255().method_31574(class_1802.field_8598));
    }

    @Test
    void anEmptyHandedSneakUseScribesAndAShiftClickedResultSoundsToo() {
        open(new class_1799(class_1802.field_8529), 5, false);
        assertInstanceOf(ScribingScreen.class, game.client.currentScreen);
        // Button 0 selects row 0 and button -2 scribes; both are sent without going through the
        // screen.
        game.client.field_1761.method_2900(menu.field_7763, 0);
        game.client.field_1761.method_2900(menu.field_7763, -2);
        // The shift-clicked result lands at inventory index 9, which is menu slot 1, and plays the
        // same sound as a plain take.
        game.client.field_1761.method_2906(menu.field_7763, 0, 0, class_1713.field_7794, game.client.field_1724);
        assertTrue(game.server.overworld().events.stream().anyMatch(event -> event.startsWith("sound fullyenchanced:scribing_take_result")));
        assertTrue(game.player.method_31548().method_5438(9).method_31574(class_1802.field_8598));
    }

    @Test
    void scribingRefusesWithoutLevelsOrASelectionAndRowsNeedAPlainBook() {
        open(new class_1799(class_1802.field_8529), 4, true);
        // Scribing refuses with no selection, row 0 selects, and row 2 is past the two unlocked
        // rows. With row 0 selected, scribing still refuses because a fifth level is missing.
        assertFalse(menu.method_7604(game.player, -2));
        assertTrue(menu.method_7604(game.player, 0));
        assertFalse(menu.method_7604(game.player, 2));
        assertFalse(menu.method_7604(game.player, -2));
        assertTrue(menu.getBookStack().method_31574(class_1802.field_8529));

        // With an enchanted book in the slot, selecting row 1 and button -1 both refuse, and the
        // selection of row 0 stays.
        menu.method_7611(0).method_53512(game.book("minecraft:smite"));
        assertFalse(menu.method_7604(game.player, 1));
        assertFalse(menu.method_7604(game.player, -1));
        assertEquals(0, menu.getSelectedIndex());
    }

    @Test
    void readOpensALecternMenuOverAWrittenBook() {
        // A written book with 0 levels: reading needs no levels, and the header reads Display.
        open(new class_1799(class_1802.field_8360), 0, true);
        assertTrue(frame(0, 0).stream().anyMatch(line -> line.startsWith("text \"Display\" 8,6")));
        // A press at (190, 95) reads the book: the server opens a lectern menu over it, while the
        // player's slot 0 keeps it.
        screen.method_25402(190, 95, 0);
        class_3916 lectern = assertInstanceOf(class_3916.class, game.player.field_7512);
        assertTrue(lectern.method_17418().method_31574(class_1802.field_8360));
        assertInstanceOf(class_3935.class, game.client.currentScreen);
        assertTrue(game.player.method_31548().method_5438(0).method_31574(class_1802.field_8360));

        // Take Book would hand out a second copy: the lectern keeps it.
        game.client.field_1761.method_2900(lectern.field_7763, 3);
        assertTrue(lectern.method_17418().method_31574(class_1802.field_8360));
        assertEquals(1, IntStream.range(0, 36).filter(i -> game.player.method_31548().method_5438(i).method_31574(class_1802.field_8360)).count());
    }
}
