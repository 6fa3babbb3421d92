// Stand-in for Minecraft 1.21.1's AbstractBlock (class_4970) and AbstractBlockState (class_4971).
package net.minecraft;

public abstract class class_4970 {
    /** Called after the block is placed where another state stood. */
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /** Called when the state is replaced; a block entity goes when its block does. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (world.method_8321(pos) != null && !state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** The menu this block opens; most blocks have none. */
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return null;
    }

    public abstract static class class_4971 {
        protected final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_27852(class_2248 block) {
            return this.block == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return block.tags.contains(tag);
        }

        public boolean method_29291() {
            return block.toolRequired;
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return block.method_55766((class_2680) this, world, hit.method_17777(), player, hit);
        }

        public class_3908 method_26196(class_1937 world, class_2338 pos) {
            return block.method_17454((class_2680) this, world, pos);
        }
    }
}
