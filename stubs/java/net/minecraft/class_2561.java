// Stand-in for Minecraft 1.21.1's Text (class_2561): the factories and accessors the mod calls.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, new class_2588(key, null, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, new class_2588(key, null, args));
    }

    class_5250 method_27661();

    class_2583 method_10866();
}
