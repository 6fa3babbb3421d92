// Stand-in for Minecraft 1.21.1's KeyBinding (class_304): a key binding and the key it is bound to.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** The bound key's name: a letter for a letter key, else "key N". */
    public class_2561 method_16007() {
        return class_2561.method_43470(code >= 'A' && code <= 'Z' ? String.valueOf((char) code) : "key " + code);
    }
}
