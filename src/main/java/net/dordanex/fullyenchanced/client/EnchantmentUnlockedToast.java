/*
 * A toast that draws the vanilla recipe toast background, a small scaled item behind a full-size
 * one, and two translated text lines. It reports itself as finished five seconds after its first
 * render.
 */
package net.dordanex.fullyenchanced.client;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

public class EnchantmentUnlockedToast implements class_368 {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("minecraft", "toast/recipe");
    private static final long DURATION_MS = 5000;

    private long startTime = -1;
    /**
     * The timer starts on the first render call rather than at construction, so the five seconds
     * count from when the toast first appears.
     */
    private boolean justUpdated = true;

    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long currentTime) {
        if (this.justUpdated) {
            this.startTime = currentTime;
            this.justUpdated = false;
        }

        context.method_52706(TEXTURE, 0, 0, method_29049(), method_29050());
        context.method_51448().method_22903();
        // At a 0.6 scale, the item placed at (3,3) lands near (1.8,1.8) at about 9.6 pixels
        // square; push and pop keep the scale from affecting the item drawn at (8,8) and the text.
        context.method_51448().method_22905(0.6f, 0.6f, 1);
        context.method_51445(new class_1799(class_1802.field_16312), 3, 3);
        context.method_51448().method_22909();
        context.method_51427(new class_1799(class_1802.field_8598), 8, 8);

        class_327 textRenderer = manager.method_1995().field_1772;
        context.method_51439(textRenderer, class_2561.method_43471("toast.fullyenchanced.enchantment_unlocked"), 30, 7, 0xFF500050, false);
        context.method_51439(textRenderer, class_2561.method_43471("toast.fullyenchanced.enchantment_unlocked.description"), 30, 18, 0xFF000000, false);

        // Returns field_2210 while fewer than 5000 ms have passed since startTime, and field_2209
        // after that.
        return (currentTime - startTime) < DURATION_MS
                ? class_368.class_369.field_2210
                : class_368.class_369.field_2209;
    }
}
