// Stand-in for Minecraft 1.21.1's ServerAdvancementLoader (class_2989): loaded advancements by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    public java.util.Collection<class_8779> all() {
        return advancements.values();
    }

    /**
     * The game fills this from data packs, not by calls.
     */
    public void add(class_8779 advancement) {
        advancements.put(advancement.comp_1919(), advancement);
    }
}
