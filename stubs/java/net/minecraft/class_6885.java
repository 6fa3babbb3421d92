// Stand-in for Minecraft 1.21.1's RegistryEntryList (class_6885): an ordered list of registry entries.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public interface class_6885<T> {
    Stream<class_6880<T>> method_40239();

    static <T> class_6886<T> method_40242(List<? extends class_6880<T>> entries) {
        return new class_6886<>(List.copyOf(entries));
    }

    /** A list given directly (Direct). */
    record class_6886<T>(List<class_6880<T>> entries) implements class_6885<T> {
        @Override
        public Stream<class_6880<T>> method_40239() {
            return entries.stream();
        }
    }
}
