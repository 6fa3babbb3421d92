package net.dordanex.fullyenchanced.common.util;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Queues the crop harvests CropChainMixin schedules and breaks them on later server ticks.
 */
public class PlowChainManager {

    public static void registerEvents() {
    }

    public static void schedule(class_1937 world, class_3222 player, class_2338 pos) {
        throw new UnsupportedOperationException("not written yet");
    }
}
