// Stand-in for Minecraft 1.21.1's Items (class_1802): the items the mod names, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a few items as plain fields, each put in a map by its id as the class loads.
 */
public class class_1802 {
    private static final Map<class_2960, class_1792> BY_ID = new HashMap<>();

    public static final class_1792 field_8529 = register("book", new class_1792.class_1793());
    public static final class_1792 field_8598 = register(new class_1772(new class_1792.class_1793().id(class_2960.method_60654("enchanted_book")).method_7889(1)));
    public static final class_1792 field_8360 = register("written_book", new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8674 = register("writable_book", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_16312 = register("lectern", new class_1792.class_1793());
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792.class_1793());
    public static final class_1792 field_8429 = register("cod", new class_1792.class_1793());
    public static final class_1792 field_8209 = register("salmon", new class_1792.class_1793());
    public static final class_1792 field_8846 = register("tropical_fish", new class_1792.class_1793());
    public static final class_1792 field_8323 = register("pufferfish", new class_1792.class_1793());
    public static final class_1792 field_8864 = register("nautilus_shell", new class_1792.class_1793());
    public static final class_1792 field_8477 = register("diamond", new class_1792.class_1793());
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792.class_1793());
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792.class_1793());
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792.class_1793());
    public static final class_1792 field_8448 = register("name_tag", new class_1792.class_1793());
    public static final class_1792 field_8175 = register("saddle", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_20391 = register("stone", new class_1792.class_1793());
    public static final class_1792 field_8831 = register("dirt", new class_1792.class_1793());
    public static final class_1792 field_8102 = register("bow", new class_1792.class_1793().method_7895(384));
    public static final class_1792 field_8378 = register("fishing_rod", new class_1792.class_1793().method_7895(64));

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        return register(new class_1792(settings.id(class_2960.method_60654(path))));
    }

    public static class_1792 register(class_1792 item) {
        BY_ID.put(item.id, item);
        return item;
    }

    /**
     * An unknown id gives null here, where the game's item registry gives air.
     */
    public static class_1792 byId(class_2960 id) {
        return BY_ID.get(id);
    }
}
