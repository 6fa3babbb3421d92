package net.dordanex.fullyenchanced.common.screenhandlers;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3914;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModScreenHandlerTypes;

/**
 * The scribing menu: one book slot, then the player's inventory.
 */
public class ScribingScreenHandler extends class_1703 {
    private final class_1277 inventory = new class_1277(1);
    private final class_3914 context;
    private final class_1657 player;

    public ScribingScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public ScribingScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlerTypes.SCRIBING, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;
        this.method_7621(new class_1735(this.inventory, 0, 80, 35));
    }

    public class_1799 getBookStack() {
        return this.inventory.method_5438(0);
    }

    public int getSelectedIndex() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getXpCost() {
        return ModConfig.scribingXpCost;
    }

    public class_1657 getPlayer() {
        return this.player;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        throw new UnsupportedOperationException("not written yet");
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        throw new UnsupportedOperationException("not written yet");
    }
}
