// Stand-in for Minecraft 1.21.1's LootContextType (class_176): which parameters a context must hold.
package net.minecraft;

import java.util.Set;

public record class_176(Set<class_169<?>> required) {
}
