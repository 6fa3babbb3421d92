// Stand-in for Minecraft 1.21.1's LecternScreen (class_3935): shows the lectern's book.
package net.minecraft;

public class class_3935 extends class_465<class_3916> {
    public class_3935(class_3916 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_51427(field_2797.method_17418(), field_2776, field_2800);
    }
}
