// Stand-in for Minecraft 1.21.1's HandledScreen (class_465): a screen over a menu, background then foreground.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25268 = 6;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** Screen's render draws this first: the menu's background. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Draws the foreground at screen coordinates, where the game first shifts by the menu's
        // origin and also draws slots, the held stack and tooltips.
        method_2388(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, title, 8, field_25268, 0x404040, false);
    }

    protected void method_2380(class_332 context, int x, int y) {
    }

    protected void method_37432() {
    }

    /** A click on a slot sends a pickup click for it, as the game does. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any button sends a pickup click; the game also handles shift, drag and outside clicks.
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            if (mouseX >= field_2776 + slot.field_7873 && mouseX < field_2776 + slot.field_7873 + 16 && mouseY >= field_2800 + slot.field_7872 && mouseY < field_2800 + slot.field_7872 + 16) {
                field_22787.field_1761.method_2906(field_2797.field_7763, i, button, class_1713.field_7790, field_22787.field_1724);
                return true;
            }
        }
        return false;
    }

    public final void method_25393() {
        method_37432();
    }

}
