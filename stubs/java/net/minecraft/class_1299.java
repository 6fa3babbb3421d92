// Stand-in for Minecraft 1.21.1's EntityType (class_1299): an entity type known by its id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_2960 id;

    public class_1299(class_2960 id) {
        this.id = id;
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return type.id;
    }

    /** The loot table of entities of this type: entities/PATH in the type's namespace. */
    public class_5321<class_52> method_16351() {
        return class_5321.method_29179(class_52.REGISTRY, class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832()));
    }
}
