// Stand-in for Minecraft 1.21.1's GameEvent (class_5712) and its Emitter (class_7397).
package net.minecraft;

public record class_5712(String name) {
    public static final class_6880<class_5712> field_39446 = class_6880.method_40223(new class_5712("teleport"));

    public record class_7397(class_1297 comp_713) {
        public static class_7397 method_43285(class_1297 source) {
            return new class_7397(source);
        }
    }
}
