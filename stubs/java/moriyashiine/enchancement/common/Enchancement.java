// Stand-in for Enchancement's main class: its mod id and identifiers in its namespace.
package moriyashiine.enchancement.common;

import net.minecraft.class_2960;

public class Enchancement {
    public static final String MOD_ID = "enchancement";

    public static class_2960 id(String value) {
        return class_2960.method_60655(MOD_ID, value);
    }
}
