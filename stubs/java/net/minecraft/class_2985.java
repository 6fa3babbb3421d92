// Stand-in for Minecraft 1.21.1's PlayerAdvancementTracker (class_2985): a player's advancement progress.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private class_3222 field_13391;
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.field_13391 = owner;
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.comp_1919(), id -> new class_167(advancement.criteria()));
    }

    /** True only when the criterion was not obtained before. */
    public boolean method_12878(class_8779 advancement, String criterionName) {
        return method_12882(advancement).obtain(criterionName);
    }
}
