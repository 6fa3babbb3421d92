// Stand-in for Minecraft 1.21.1's TradeOffers (class_3853): the librarian's trades per level.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashMap;
import java.util.Map;

public class class_3853 {
    public static final Map<class_3852, Int2ObjectMap<class_1652[]>> field_17067 = new HashMap<>();

    static {
        Int2ObjectMap<class_1652[]> librarian = new Int2ObjectOpenHashMap<>();
        librarian.put(1, new class_1652[]{new class_4161(class_1802.field_8529, 4, 12, 2), new class_1648(1)});
        librarian.put(2, new class_1652[]{new class_4161(class_1802.field_8529, 4, 12, 10), new class_1648(5)});
        librarian.put(3, new class_1652[]{new class_1648(10)});
        librarian.put(4, new class_1652[]{new class_4161(class_1802.field_8674, 1, 12, 30), new class_1648(15)});
        librarian.put(5, new class_1652[]{new class_4161(class_1802.field_8360, 2, 12, 30)});
        field_17067.put(class_3852.field_17060, librarian);
    }

    /** A trade a villager can offer. */
    public interface class_1652 {
    }

    /** Buys the item for emeralds. */
    public record class_4161(class_1792 item, int count, int maxUses, int experience) implements class_1652 {
    }

    /** Sells an enchanted book. */
    public record class_1648(int experience) implements class_1652 {
    }
}
