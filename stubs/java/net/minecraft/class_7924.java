// Stand-in for Minecraft 1.21.1's RegistryKeys (class_7924): the keys of the registries the mod names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry(class_2960.method_60654("enchantment"));
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.ofRegistry(class_2960.method_60654("menu"));
    // Keys of the other static registries; their intermediary names are not in the mappings given.
    public static final class_5321<class_2378<class_5339<?>>> LOOT_FUNCTION_TYPE = class_5321.ofRegistry(class_2960.method_60654("loot_function_type"));
    public static final class_5321<class_2378<class_2248>> BLOCK = class_5321.ofRegistry(class_2960.method_60654("block"));
    public static final class_5321<class_2378<class_1792>> ITEM = class_5321.ofRegistry(class_2960.method_60654("item"));
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.ofRegistry(class_2960.method_60654("sound_event"));
    public static final class_5321<class_2378<class_2396<?>>> PARTICLE_TYPE = class_5321.ofRegistry(class_2960.method_60654("particle_type"));
}
