// Stand-in for Minecraft 1.21.1's EnchantedItemCriterion (class_2030): records that a player enchanted an item.
package net.minecraft;

public class class_2030 {
    /**
     * Only records a line; the game grants the enchanted_item advancement criterion.
     */
    public void method_8870(class_3222 player, class_1799 stack, int levels) {
        player.method_37908().record("criterion enchanted_item " + stack + " levels " + levels);
    }
}
