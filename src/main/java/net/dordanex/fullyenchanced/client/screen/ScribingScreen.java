/*
 * Draws the scribing container screen and turns mouse input on it into button ids for the screen
 * handler. What it shows depends on the book stack the handler reports. Two items get a scrollable
 * list of unlocked entry ids plus a quill button, and two others get a single read button. A list
 * click sends the row index as the button id, the read button sends -1, and a press-then-release
 * on the quill sends -2. The scroll offset, the quill's pressed flag and the title are kept on the
 * screen and rebuilt from the handler and ScribingClientState as needed.
 */
package net.dordanex.fullyenchanced.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.client.ScribingClientState;
import net.dordanex.fullyenchanced.common.screenhandlers.ScribingScreenHandler;

public class ScribingScreen extends class_465<ScribingScreenHandler> {

    /**
     * The quill button uses one of these four textures: inactive with no selection, pressed while
     * held over it, hover when the pointer is on it, and normal otherwise.
     */
    private static final class_2960 BUTTON_INACTIVE = FullyEnchanced.id("textures/gui/quill_button_inactive.png");
    private static final class_2960 BUTTON_NORMAL   = FullyEnchanced.id("textures/gui/quill_button.png");
    private static final class_2960 BUTTON_HOVER    = FullyEnchanced.id("textures/gui/quill_button_unpressed.png");
    private static final class_2960 BUTTON_PRESSED  = FullyEnchanced.id("textures/gui/quill_button_pressed.png");

    private static final class_2960 LIST_BOX = FullyEnchanced.id("textures/gui/enchantment_list_box.png");
    /**
     * List box geometry relative to the screen's left/top; with a 58 px height and 10 px rows, 58
     * / 10 = 5 rows fit.
     */
    private static final int LIST_X = 8;
    private static final int LIST_Y = 17;
    private static final int LIST_W = 66;
    private static final int LIST_H = 58;
    private static final int ROW_HEIGHT = 10;

    private static final int SCRIBE_BUTTON_X    = 120;
    private static final int SCRIBE_BUTTON_Y    = 32;
    private static final int SCRIBE_BUTTON_SIZE = 22;

    private static final int READ_BUTTON_X = 56;
    private static final int READ_BUTTON_Y = 54;
    private static final int READ_BUTTON_W = 64;
    private static final int READ_BUTTON_H = 14;

    /**
     * Font id used only for the count/total counter drawn in the list's top-right corner.
     */
    private static final class_2960 COUNT_FONT = class_2960.method_60655("fullyenchanced", "numbers");

    /**
     * Index of the first visible list entry; the scroll handler keeps it between 0 and the entry
     * count minus 5.
     */
    private int scrollOffset = 0;
    /**
     * Set when the quill is pressed while enabled, and cleared on the next release, which decides
     * whether -2 is sent.
     */
    private boolean pressingButton = false;

    /**
     * Starts as the combined title until the first periodic refresh replaces it.
     */
    private class_2561 dynamicTitle = class_2561.method_43471("container.fullyenchanced.scribe.display_and_scribe");

    /**
     * Parses the unlocked id strings afresh on every call, so the list, clicks and scroll limit
     * all read the same current client state.
     */
    private List<class_2960> currentIds() {
        return ScribingClientState.unlockedIds.stream().map(class_2960::method_60654).toList();
    }

    private static final class_2960 BACKGROUND = FullyEnchanced.id("textures/gui/scribing_background.png");

    public ScribingScreen(ScribingScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // This height is also what the background draw uses as both the drawn and texture height.
        this.field_2779 = 166;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(BACKGROUND, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779, this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, dynamicTitle, 8, 6, 0x404040, false);
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // Recomputed each time this hook runs, so the title follows whichever book is currently in
        // the slot.
        this.dynamicTitle = fullyenchanced$computeTitle();
    }

    /**
     * Uses the same item tests as the render and click code, so the title matches the controls
     * actually shown.
     */
    private class_2561 fullyenchanced$computeTitle() {
        class_1799 book = this.handler().getBookStack();

        // Books that only offer the read button → "Display"
        if (book.method_31574(class_1802.field_8360) || book.method_31574(class_1802.field_8674)) {
            return class_2561.method_43471("container.fullyenchanced.scribe.display");
        }

        // Books that show the enchantment list → "Scribe"
        if (book.method_31574(class_1802.field_8529) || book.method_31574(class_1802.field_8598)) {
            return class_2561.method_43471("container.fullyenchanced.scribe.scribe");
        }

        // Anything else (e.g., slot empty) → keep the default combined title
        return class_2561.method_43471("container.fullyenchanced.scribe.display_and_scribe");
    }

    private ScribingScreenHandler handler() {
        return this.field_2797;
    }


    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Base rendering runs first so the list and buttons are drawn over the background and
        // slots.
        super.method_25394(context, mouseX, mouseY, delta);

        class_1799 book = this.handler().getBookStack();
        // The two flags test different items, so at most one set of controls appears for a given
        // book.
        boolean showList = book.method_31574(class_1802.field_8529) || book.method_31574(class_1802.field_8598);
        boolean showRead = book.method_31574(class_1802.field_8360) || book.method_31574(class_1802.field_8674);

        if (showList) {
            fullyenchanced$renderList(context, mouseX, mouseY);
            fullyenchanced$renderQuillButton(context, mouseX, mouseY);
        }
        if (showRead) {
            fullyenchanced$renderReadButton(context, mouseX, mouseY);
        }

        this.method_2380(context, mouseX, mouseY);
    }

    private void fullyenchanced$renderList(class_332 context, int mouseX, int mouseY) {
        int screenX = this.field_2776 + LIST_X;
        int screenY = this.field_2800 + LIST_Y;

        context.method_25290(LIST_BOX, screenX, screenY, 0.0F, 0.0F, LIST_W, LIST_H, LIST_W, LIST_H);
        // Clips the row text to the box; the clip is closed after the loop so the arrows and
        // tooltip are not cut off.
        context.method_44379(screenX, screenY, screenX + LIST_W, screenY + LIST_H);

        List<class_2960> ids = currentIds();
        int rowsVisible = LIST_H / ROW_HEIGHT;
        for (int i = 0; i < ids.size(); i++) {
            // Only entries whose position minus the scroll offset falls in 0..4 are drawn; for
            // example, with offset 2 entry 2 goes in the top row and entry 7 is skipped.
            int rowIndex = i - scrollOffset;
            if (rowIndex < 0 || rowIndex >= rowsVisible) continue;
            // Rows start 8 px below the box top, so row 0 sits at screenY + 8 and row 4 at screenY
            // + 48.
            int rowY = screenY + (rowIndex * ROW_HEIGHT) + 8;

            var enchantmentRef = fullyenchanced$lookup(ids.get(i));
            // Ids that are missing from the enchantment registry leave their row blank instead of
            // failing.
            if (enchantmentRef == null) continue;

            // The selection is compared with the entry's list index, not its visible row, so it
            // stays on the same entry while scrolling.
            boolean selected = this.handler().getSelectedIndex() == i;
            int color = selected ? 0xFFFFFF55 : 0xFFAAAAAA;

            class_2561 label  = enchantmentRef.comp_349().comp_2686();
            context.method_51439(this.field_22793, label, screenX + 2, rowY, color, false);
        }

        context.method_44380();

        fullyenchanced$renderScrollArrows(context, screenX, screenY, ids.size(), rowsVisible);

        if (mouseX >= screenX && mouseX < screenX + LIST_W &&
            mouseY >= screenY && mouseY < screenY + LIST_H) {
            // Maps the pointer back to an entry using the same 8 px offset as drawing; for
            // example, mouseY = screenY + 25 gives (25 - 8) / 10 = 1, plus scroll offset 2, which
            // is entry 3.
            int hoveredRow = ((mouseY - 8) - screenY) / ROW_HEIGHT + scrollOffset;
            if (hoveredRow >= 0 && hoveredRow < ids.size()) {
            var enchantmentRef = fullyenchanced$lookup(ids.get(hoveredRow));
            if (enchantmentRef != null) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(enchantmentRef.comp_349().comp_2686());
                // The description key is built from the entry's registry id with an enchantment
                // prefix and a .desc suffix, and shown dimmed under the name.
                class_2561 desc = class_2561.method_43471(enchantmentRef.method_40230().orElseThrow().method_29177()
                    .method_42093("enchantment") + ".desc");
                tooltip.add(class_2561.method_43470("- ").method_10852(desc).method_27692(class_124.field_1080));
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
            }
        }
    }

    // Render the up/down arrow indicators for scrolling through the enchantment list
    private void fullyenchanced$renderScrollArrows(class_332 context, int screenX, int screenY, int itemCount, int rowsVisible) {
        // Down is possible while entries remain past the last visible row; with 8 entries and
        // offset 3, 8 > 3 + 5 is false, so no down arrow.
        boolean canScrollUp = scrollOffset > 0;
        boolean canScrollDown = itemCount > scrollOffset + rowsVisible;
        // Arrows and the counter appear only for one of the two list books.
        if (this.handler().getBookStack().method_31574(class_1802.field_8529)) {
            if (canScrollUp) {
                // Draw up arrow near top-right of the list
                class_2561 up = class_2561.method_43470("\u2191"); // ↑
                int upW = this.field_22793.method_27525(up);
                int upX = screenX + LIST_W - upW - 1;
                context.method_51439(this.field_22793, up, upX, screenY + 1, 0xFFFFFFFF, false);
            } else {
                // When the list is at the top, the corner shows unlocked count over the allowed
                // total instead of an up arrow.
                int count = ScribingClientState.unlockedIds.size();
                int maxCount = ScribingClientState.totalAllowed;
                class_2561 counterText = class_2561.method_43470(count + "/" + maxCount).method_10862(class_2583.field_24360.method_27704(COUNT_FONT));
                int counterW = this.field_22793.method_27525(counterText);
                int counterX = screenX + LIST_W - counterW - 1;
                int counterY = screenY;
                context.method_51439(this.field_22793, counterText, counterX, counterY, 0x3B3A31, false);
            }
            if (canScrollDown) {
                // Draw down arrow near bottom-right of the list
                class_2561 down = class_2561.method_43470("\u2193"); // ↓
                int downW = this.field_22793.method_27525(down);
                int downX = screenX + LIST_W - downW - 2;
                int downY = screenY + LIST_H - 10;
                context.method_51439(this.field_22793, down, downX, downY, 0xFFFFFFFF, false);
            }
        }
    }

    private class_6880<class_1887> fullyenchanced$lookup(class_2960 id) {
        // Looks up the id in the current world's enchantment registry and returns null when it is
        // not found.
        class_2378<class_1887> reg = this.field_22787.field_1687.method_30349().method_30530(class_7924.field_41265);
        return reg.method_55841(id).orElse(null);
    }

    private void fullyenchanced$renderQuillButton(class_332 context, int mouseX, int mouseY) {
        int bx = this.field_2776 + SCRIBE_BUTTON_X;
        int by = this.field_2800 + SCRIBE_BUTTON_Y;
        // A negative selected index means nothing is selected, which disables the button and its
        // tooltip.
        boolean hasSelection = this.handler().getSelectedIndex() >= 0;
        boolean hovered = mouseX >= bx && mouseX < bx + SCRIBE_BUTTON_SIZE &&
                          mouseY >= by && mouseY < by + SCRIBE_BUTTON_SIZE;
        class_2960 tex;
        if (!hasSelection) {
            tex = BUTTON_INACTIVE;
        } else if (pressingButton && hovered) {
            tex = BUTTON_PRESSED;
        } else if (hovered) {
            tex = BUTTON_HOVER;
            if (this.handler().getBookStack().method_31574(class_1802.field_8529)) {
                class_5250 xpCost = class_2561.method_43469("tooltip.fullyenchanced.xp_cost", this.handler().getXpCost()).method_27692(
                        this.handler().getXpCost() > this.handler().getPlayer().field_7520 ? class_124.field_1061 : class_124.field_1060);
                context.method_51438(this.field_22793, xpCost, mouseX, mouseY);
            }
        } else {
            tex = BUTTON_NORMAL;
        }

        context.method_25290(tex, bx, by, 0.0F, 0.0F, SCRIBE_BUTTON_SIZE, SCRIBE_BUTTON_SIZE, SCRIBE_BUTTON_SIZE, SCRIBE_BUTTON_SIZE);
    }

    private void fullyenchanced$renderReadButton(class_332 context, int mouseX, int mouseY) {
        int bx = this.field_2776 + READ_BUTTON_X;
        int by = this.field_2800 + READ_BUTTON_Y;
        boolean hovered = mouseX >= bx && mouseX < bx + READ_BUTTON_W &&
                          mouseY >= by && mouseY < by + READ_BUTTON_H;

        // Darker fill normally and lighter when hovered; the label is drawn over it.
        int fill = hovered ? 0xFF6B6B6B : 0xFF4B4B4B;
        context.method_25294(bx, by, bx + READ_BUTTON_W, by + READ_BUTTON_H, fill);

        class_2561 label = class_2561.method_43471("container.fullyenchanced.scribe.read");
        // This is the button's horizontal midpoint, because the label is drawn centred on it.
        int textX = bx + (READ_BUTTON_W / 2);
        int textY = by + 3;
        context.method_27534(this.field_22793, label, textX, textY, 0xFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        var book = this.handler().getBookStack();

        if (book.method_31574(class_1802.field_8529)) {
            int screenX = this.field_2776 + LIST_X;
            // The click area starts at the first row, 8 px below the box top, matching the drawing
            // offset.
            int screenY = this.field_2800 + LIST_Y + 8;

            if (mouseX >= screenX && mouseX < screenX + LIST_W &&
                    mouseY >= screenY && mouseY < screenY + LIST_H - 8) {
                // The click area starts 8 px lower than the drawn box, level with the first row,
                // and ends with the box. Any row index outside the id list is ignored by the
                // bounds check below.
                int row = (int) ((mouseY - screenY) / ROW_HEIGHT) + scrollOffset;
                // For example, a click 23 px into the click area with offset 1 gives 23 / 10 + 1 =
                // 3; the click is accepted only if entry 3 exists.
                if (row >= 0 && row < currentIds().size()) {
                    this.field_22787.method_1483().method_4873(class_1109.method_47978(
                            class_3417.field_15015, 1.0F));
                    // The row index itself is the button id, so ids 0 and up mean select entry,
                    // and -1 and -2 are free for the buttons.
                    this.field_22787.field_1761.method_2900(this.handler().field_7763, row);
                    return true;
                }
            }
            int bx = this.field_2776 + SCRIBE_BUTTON_X;
            int by = this.field_2800 + SCRIBE_BUTTON_Y;

            // A press only arms the quill; the -2 request is sent on release so that dragging off
            // the button cancels it.
            if (this.handler().getSelectedIndex() >= 0 &&
                    mouseX >= bx && mouseX < bx + SCRIBE_BUTTON_SIZE &&
                    mouseY >= by && mouseY < by + SCRIBE_BUTTON_SIZE) {
                pressingButton = true;
                return true;
            }
        }

        // The read button is checked after the list branch, and list clicks return early, so a
        // click triggers at most one action.
        if (book.method_31574(class_1802.field_8360) || book.method_31574(class_1802.field_8674)) {
            int bx = this.field_2776 + READ_BUTTON_X;
            int by = this.field_2800 + READ_BUTTON_Y;
            if (mouseX >= bx && mouseX < bx + READ_BUTTON_W &&
                    mouseY >= by && mouseY < by + READ_BUTTON_H) {
                // -1 is the read request id; no sound is played here, unlike a list selection.
                this.field_22787.field_1761.method_2900(this.handler().field_7763, -1);
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // The flag is cleared before the bounds check, so the release is consumed and the press
        // ends even when the pointer has left the button.
        if (pressingButton) {
            pressingButton = false;

            int bx = this.field_2776 + SCRIBE_BUTTON_X;
            int by = this.field_2800 + SCRIBE_BUTTON_Y;
            // Both position and selection are checked again, since the selection may have changed
            // between press and release.
            if (mouseX >= bx && mouseX < bx + SCRIBE_BUTTON_SIZE &&
                mouseY >= by && mouseY < by + SCRIBE_BUTTON_SIZE &&
                this.handler().getSelectedIndex() >= 0) {
                // Ask the server to scribe the selected entry
                this.field_22787.field_1761.method_2900(this.handler().field_7763, -2);
            }
            return true; // consume release
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The highest offset still fills all 5 rows; for example, 8 entries give max(0, 8 - 5) =
        // 3, and 3 or fewer entries give 0.
        int maxScroll = Math.max(0, currentIds().size() - (LIST_H / ROW_HEIGHT));
        // A positive wheel amount lowers the offset, so wheel-up scrolls toward the top; the cast
        // truncates fractions and the result is clamped to 0..max.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) verticalAmount));
        return true;
    }
}
