package net.dordanex.fullyenchanced.common.util;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Opens the scribing menu at an enchanting table.
 */
public class ScribingOpener {

    public static void open(class_1937 world, class_2338 pos, class_3222 player) {
        throw new UnsupportedOperationException("not written yet");
    }
}
