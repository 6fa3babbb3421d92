// Stand-in for Minecraft 1.21.1's ScreenHandlerType (class_3917): builds the client's copy of a menu.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;
    private final class_7699 requiredFeatures;

    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
        this.requiredFeatures = requiredFeatures;
    }

    public T method_17787(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
