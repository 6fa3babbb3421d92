// Stand-in for Minecraft 1.21.1's LootCondition (class_5341): whether a loot entry or function applies.
package net.minecraft;

import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_47> {
}
