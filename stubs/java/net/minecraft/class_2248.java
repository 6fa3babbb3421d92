// Stand-in for Minecraft 1.21.1's Block (class_2248): an id, a default state, tags, whether it needs a tool and the item it drops.
package net.minecraft;

import java.util.List;
import java.util.Set;

public class class_2248 extends class_4970 {
    /** NOTIFY_LISTENERS: the block update flag that sends the change to clients. */
    public static final int field_31028 = 2;

    private final class_2960 id;
    final Set<class_6862<class_2248>> tags;
    final boolean toolRequired;
    private final class_2680 defaultState;

    public class_2248(class_2960 id, Set<class_6862<class_2248>> tags) {
        this(id, tags, false);
    }

    /** toolRequired is the settings' requiresTool: only a tool correct for the block gets its drops. */
    public class_2248(class_2960 id, Set<class_6862<class_2248>> tags, boolean toolRequired) {
        this.id = id;
        this.tags = tags;
        this.toolRequired = toolRequired;
        this.defaultState = new class_2680(this, 0);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** The block's own item, when the block has one. */
    public class_1792 method_8389() {
        return class_1802.byId(id);
    }

    /** A block drops its own item. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // Ignores the tool and entity; the game takes drops from the block's loot table.
        class_1792 item = state.method_26204().method_8389();
        return item == null ? List.of() : List.of(new class_1799(item));
    }

    /** Client-side display effects; none by default. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
