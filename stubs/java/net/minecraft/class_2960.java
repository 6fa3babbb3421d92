// Stand-in for Minecraft 1.21.1's Identifier (class_2960): a namespace and a path.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_2960 implements Comparable<class_2960> {
    public static final Codec<class_2960> field_25139 = Codec.STRING.xmap(class_2960::method_60654, class_2960::toString);

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Parses "ns:path"; a string without a colon is in the minecraft namespace. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        // There is no character check here; the game's Identifier rejects an invalid namespace or
        // path with an exception.
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    /** "enchantment" with fullyenchanced:slam gives "enchantment.fullyenchanced.slam". */
    public String method_42093(String type) {
        return type + "." + namespace + "." + path.replace('/', '.');
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 o) {
        // Orders by the whole "ns:path" string, whereas the game's compares paths first, then
        // namespaces.
        return toString().compareTo(o.toString());
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
