// Stand-in for Minecraft 1.21.1's ToastManager (class_374): the toasts shown, drawn each frame until hidden.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    private final class_310 client;
    public final List<class_368> visible = new ArrayList<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    public class_310 method_1995() {
        return client;
    }

    public void method_1999(class_368 toast) {
        // Never queued, unlike the game's.
        visible.add(toast);
    }

    public void draw(class_332 context, long time) {
        visible.removeIf(toast -> toast.method_1986(context, this, time) == class_368.class_369.field_2209);
    }
}
