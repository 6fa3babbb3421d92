// Stand-in for Minecraft 1.21.1's FeatureSet (class_7699).
package net.minecraft;

public record class_7699(java.util.Set<String> flags) {
    public static class_7699 method_45397() {
        return new class_7699(java.util.Set.of());
    }
}
