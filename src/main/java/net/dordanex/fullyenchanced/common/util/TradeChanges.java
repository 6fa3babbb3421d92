package net.dordanex.fullyenchanced.common.util;

import java.util.Arrays;

import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.dordanex.fullyenchanced.common.init.ModConfig;

/**
 * Removes the librarian's enchanted book trades when removeLibrarianBookTrade is on.
 */
public class TradeChanges {

    public static void register() {
        // Read once, when this runs. Changing the option later has no effect until register runs
        // again.
        if (!ModConfig.removeLibrarianBookTrade) return;
        // Every level keeps its other trades; only the enchanted book factories go.
        class_3853.field_17067.get(class_3852.field_17060).replaceAll((level, factories) -> Arrays.stream(factories)
                .filter(factory -> !(factory instanceof class_3853.class_1648))
                .toArray(class_3853.class_1652[]::new));
    }
}
