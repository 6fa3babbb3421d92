// Stand-in for Minecraft 1.21.1's Style (class_2583): formattings and a font.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(EnumSet.noneOf(class_124.class), null);

    private final Set<class_124> formattings;
    private final class_2960 font;

    private class_2583(Set<class_124> formattings, class_2960 font) {
        this.formattings = formattings;
        this.font = font;
    }

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(formattings, font);
    }

    /**
     * Colors pile up and reset clears nothing here, unlike the game's style.
     */
    public class_2583 withFormatting(class_124 formatting) {
        EnumSet<class_124> set = formattings.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formattings);
        set.add(formatting);
        return new class_2583(set, font);
    }

    public Set<class_124> formattings() {
        return formattings;
    }

    public class_2960 font() {
        return font;
    }
}
