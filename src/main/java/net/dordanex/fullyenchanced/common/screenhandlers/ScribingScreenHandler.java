/*
 * Runs the scribing menu: a one-item book slot followed by the player's 36 inventory slots, plus a
 * synced choice of one row in the player's unlocked enchantment list. Clicks arrive as button ids.
 * A non-negative id selects a row, -2 turns the plain book in the slot into an enchanted book of
 * the selected enchantment for an experience cost, and -1 opens a lectern view of either of the
 * two other accepted books. The scribed book stays in result until it is taken, so the take sound
 * plays once. Sounds and the return of the slot's item on close go through the context, which is
 * empty in the two-argument constructor.
 */
package net.dordanex.fullyenchanced.common.screenhandlers;

import java.util.List;

import moriyashiine.enchancement.common.util.EnchancementUtil;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_3916;
import net.minecraft.class_3919;
import net.minecraft.class_6880;
import net.minecraft.class_747;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModScreenHandlerTypes;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;
import net.dordanex.fullyenchanced.common.util.EnchantmentUnlockTracker;

/**
 * The scribing menu: one book slot, then the player's inventory.
 */
public class ScribingScreenHandler extends class_1703 {
    /**
     * Holds only the book slot's item, which the slot below caps at one.
     */
    private final class_1277 inventory = new class_1277(1);
    private final class_3914 context;
    private final class_1657 player;
    /** The row of the unlocked list that is selected, -1 for none; synced to the client. */
    private final class_3915 selectedIndex = method_17362(class_3915.method_17403());
    /** The enchanted book the last scribe made, until it is taken out. */
    private class_1799 result = class_1799.field_8037;

    public ScribingScreenHandler(int syncId, class_1661 playerInventory) {
        // With the empty context, playSound and the close-time return of the book do nothing in
        // menus built this way.
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public ScribingScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlerTypes.SCRIBING, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;
        // Set after the property is registered, so both sides start with no row selected.
        this.selectedIndex.method_17404(-1);
        // Menu slot 0; quickMove and the button handlers reach the same item through inventory
        // slot 0.
        this.method_7621(new class_1735(this.inventory, 0, 80, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts the plain book that can be scribed, the enchanted book a scribe makes,
                // and the two kinds the -1 button opens as a lectern.
                return stack.method_31574(class_1802.field_8529) || stack.method_31574(class_1802.field_8598)
                        || stack.method_31574(class_1802.field_8360) || stack.method_31574(class_1802.field_8674);
            }

            @Override
            public int method_7675() {
                // One item at most, so a scribe replaces exactly one plain book and quickMove
                // moves books in one at a time.
                return 1;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // Whatever is taken while a scribed book waits here is that book, whole or split.
                if (!result.method_7960()) {
                    // Clearing here means the take sound plays once per scribed book; a book put
                    // in by hand and taken out plays nothing.
                    result = class_1799.field_8037;
                    playSound(ModSoundEvents.SCRIBING_TAKE_RESULT);
                }
                super.method_7667(player, stack);
            }
        });

        // Main rows map inventory indices 9 to 35 to menu slots 1 to 27; e.g. i=1, j=2 gives index
        // 20 at x 44, y 102, as menu slot 12.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        // Hotbar indices 0 to 8 become menu slots 28 to 36, in one row at y 142.
        for (int i = 0; i < 9; ++i) {
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }

    public class_1799 getBookStack() {
        return this.inventory.method_5438(0);
    }

    public int getSelectedIndex() {
        return this.selectedIndex.method_17407();
    }

    public int getXpCost() {
        return ModConfig.scribingXpCost;
    }

    public class_1657 getPlayer() {
        return this.player;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays usable only while the block at the context position is still an
        // enchanting table.
        return method_17695(this.context, player, class_2246.field_10485);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stackInSlot = slot.method_7677();
        // The copy keeps the stack as it was before moving, and is what the method returns once
        // something moved.
        class_1799 stack = stackInSlot.method_7972();
        if (index == 0) {
            // Menu slots 1 up to 37 exclusive, so the book can go anywhere in the player's
            // inventory.
            if (!this.method_7616(stackInSlot, 1, 37, false)) {
                return class_1799.field_8037;
            }
        }
        // Other stacks go into the book slot one at a time.
        else if (this.field_7761.getFirst().method_7681() || !this.field_7761.getFirst().method_7680(stackInSlot)) {
            return class_1799.field_8037;
        }
        else {
            // Splits one item off, leaving the rest in stackInSlot.
            this.field_7761.getFirst().method_53512(stackInSlot.method_7971(1));
        }
        // Writes back what is left, or empty once the stack ran out.
        slot.method_53512(stackInSlot.method_7960() ? class_1799.field_8037 : stackInSlot);
        // For the book slot this runs the override above, so shift-clicking a scribed book out
        // also clears result and plays the take sound.
        slot.method_7667(player, stackInSlot);
        return stack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Hands the slot's item back to the player when the menu closes; with the empty context
        // nothing runs.
        this.context.method_17393((world, pos) -> method_7607(player, this.inventory));
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        class_1799 book = getBookStack();
        // Row ids are checked against the unlocked list only for a server player; anything else is
        // refused.
        if (id >= 0) {
            // A row of the unlocked list, only while a plain book waits to be scribed.
            if (!book.method_31574(class_1802.field_8529) || !(player instanceof class_3222 serverPlayer)
                    || id >= EnchantmentUnlockTracker.getUnlocked(serverPlayer).size()) {
                return false;
            }
            this.selectedIndex.method_17404(id);
            return true;
        }
        if (id == -2) {
            // Creative players scribe for free; others need at least getXpCost() levels, e.g. with
            // a cost of 5 a player at level 4 is refused.
            if (!book.method_31574(class_1802.field_8529) || getSelectedIndex() < 0 || !(player instanceof class_3222 serverPlayer)
                    || !player.method_7337() && player.field_7520 < getXpCost()) {
                return false;
            }
            class_6880<class_1887> enchantment = EnchantmentUnlockTracker.getUnlocked(serverPlayer).get(getSelectedIndex());
            // result and the slot get separate copies, so changes to the slot's stack never reach
            // result.
            this.result = new class_1799(class_1802.field_8598);
            this.result.method_7978(enchantment, EnchancementUtil.alterLevel(book, enchantment));
            this.inventory.method_5447(0, this.result.method_7972());
            if (!player.method_7337()) {
                player.method_7286(this.result, getXpCost());
            }
            playSound(ModSoundEvents.SCRIBING_ENCHANTMENT_TABLE_USE);
            // The next book needs a fresh row choice.
            this.selectedIndex.method_17404(-1);
            return true;
        }
        if (id == -1) {
            if (!book.method_31574(class_1802.field_8360) && !book.method_31574(class_1802.field_8674)) {
                return false;
            }
            // Read like a lectern: a lectern menu over a copy, since closing this menu gives the
            // book back to the player; so its Take Book (button 3) is refused.
            class_1277 lectern = new class_1277(1);
            lectern.method_5447(0, book.method_7972());
            player.method_17355(new class_747((syncId, inventory, p) -> new class_3916(syncId, lectern, new class_3919(1)) {
                @Override
                public boolean method_7604(class_1657 player, int id) {
                    return id != 3 && super.method_7604(player, id);
                }
            }, class_2561.method_43471("container.lectern")));
            return true;
        }
        return false;
    }

    private void playSound(class_3414 sound) {
        // Played at the menu's position with a null player, so no nearby player is left out.
        this.context.method_17393((world, pos) -> world.method_8396(null, pos, sound, class_3419.field_15245, 1.0F, 1.0F));
    }
}
