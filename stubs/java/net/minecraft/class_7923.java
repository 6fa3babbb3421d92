// Stand-in for Minecraft 1.21.1's Registries (class_7923): the static registries the mod registers into.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_5339<?>> field_41134 = new class_2378<>(class_7924.LOOT_FUNCTION_TYPE);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.SOUND_EVENT);
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.PARTICLE_TYPE);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.field_41207);
}
