// Stand-in for Minecraft 1.21.1's ChiseledBookshelfBlockEntity (class_7716): six book slots.
package net.minecraft;

public class class_7716 extends class_2586 implements class_1263 {
    private final class_1277 books = new class_1277(6);

    public class_7716(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public int method_5439() {
        return books.method_5439();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return books.method_5438(slot);
    }

    /**
     * Only stores the stack; the game also updates the block's slot-occupied state.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        books.method_5447(slot, stack);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return books.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return books.method_5441(slot);
    }

    @Override
    public void method_5431() {
    }
}
