// Stand-in for Minecraft 1.21.1's LootContext (class_47): the parameters, world and random of a roll.
package net.minecraft;

public class class_47 {
    private final class_8567 parameters;
    private final class_5819 random;

    public class_47(class_8567 parameters, class_5819 random) {
        this.parameters = parameters;
        this.random = random;
    }

    public class_3218 method_299() {
        return parameters.world;
    }

    public class_5819 method_294() {
        return random;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_296(class_169<T> parameter) {
        return (T) parameters.parameters.get(parameter);
    }
}
