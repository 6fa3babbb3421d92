// Stand-in for Minecraft 1.21.1's LootTable (class_52): weighted entries rolled into stacks.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;

/**
 * Rolls one weighted list a fixed number of times, where the game's tables roll pools with
 * conditions, bonus rolls and rolls drawn from number providers.
 */
public class class_52 {
    public static final class_5321<class_2378<class_52>> REGISTRY = class_5321.ofRegistry(class_2960.method_60654("loot_table"));
    public static final class_52 field_948 = new class_52(List.of(), 0);

    private final List<Entry> entries;
    private final int rolls;

    public class_52(List<Entry> entries, int rolls) {
        this.entries = entries;
        this.rolls = rolls;
    }

    /** One item of a table with its weight and the functions applied to it. */
    public record Entry(class_1792 item, int weight, List<class_120> functions) {
    }

    public ObjectArrayList<class_1799> method_51878(class_8567 parameters) {
        ObjectArrayList<class_1799> loot = new ObjectArrayList<>();
        int total = entries.stream().mapToInt(Entry::weight).sum();
        if (total <= 0) return loot;
        class_47 context = new class_47(parameters, parameters.world.field_9229);
        for (int roll = 0; roll < rolls; roll++) {
            int pick = context.method_294().method_43048(total);
            for (Entry entry : entries) {
                pick -= entry.weight();
                if (pick < 0) {
                    class_1799 stack = new class_1799(entry.item());
                    for (class_120 function : entry.functions()) stack = function.apply(stack, context);
                    loot.add(stack);
                    break;
                }
            }
        }
        return loot;
    }
}
