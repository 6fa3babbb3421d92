// Stand-in for Minecraft 1.21.1's AdvancementProgress (class_167): which criteria are obtained.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Done needs every criterion here, while Minecraft's needs one criterion from each requirement
 * group.
 */
public class class_167 {
    private final Set<String> criteria;
    private final Set<String> obtained = new HashSet<>();

    public class_167(Set<String> criteria) {
        this.criteria = criteria;
    }

    public boolean method_740() {
        return !criteria.isEmpty() && obtained.containsAll(criteria);
    }

    boolean obtain(String criterion) {
        return criteria.contains(criterion) && obtained.add(criterion);
    }
}
