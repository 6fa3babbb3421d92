// Stand-in for Minecraft 1.21.1's EnchantingTableBlock (class_2331).
package net.minecraft;

import java.util.Set;

public class class_2331 extends class_2248 implements class_2343 {
    public class_2331(class_2960 id) {
        super(id, Set.of());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2605(pos, state);
    }

    /** The stand-in has no vanilla enchanting menu to open. */
    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    /** Opens the table's menu on the server. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        player.method_17355(state.method_26196(world, pos));
        return class_1269.field_21466;
    }

    /**
     * Empty here; the game's table sends glyph particles from nearby bookshelves.
     */
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }
}
