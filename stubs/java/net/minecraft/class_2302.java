// Stand-in for Minecraft 1.21.1's CropBlock (class_2302): mature at age 7.
package net.minecraft;

import java.util.Set;

public class class_2302 extends class_2248 {
    public class_2302(class_2960 id, Set<class_6862<class_2248>> tags) {
        super(id, tags);
    }

    public boolean method_9825(class_2680 state) {
        return state.age() >= 7;
    }
}
