package net.dordanex.fullyenchanced.common.util;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * Queues the crop harvests CropChainMixin schedules and breaks them on later server ticks.
 */
public class PlowChainManager {

    private record Harvest(class_1937 world, class_3222 player, class_2338 pos) {
    }

    /**
     * Harvests for the next tick; breaks made while the queue is worked on schedule into a fresh
     * list, so the chain spreads one ring per tick.
     */
    private static List<Harvest> queue = new ArrayList<>();

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Swapped out before the loop. Breaks made during the loop call schedule, which adds
            // to the new list, so this loop never sees its own additions.
            List<Harvest> due = queue;
            queue = new ArrayList<>();
            for (Harvest harvest : due) {
                // A position queued twice, or changed since, is already harvested or no longer ripe.
                class_2680 state = harvest.world().method_8320(harvest.pos());
                if (state.method_26204() instanceof class_2302 crop && crop.method_9825(state)) {
                    harvest.player().field_13974.method_14266(harvest.pos());
                }
            }
        });
    }

    public static void schedule(class_1937 world, class_3222 player, class_2338 pos) {
        // Duplicates are accepted here. The ripeness check at run time skips the extra copies.
        queue.add(new Harvest(world, player, pos.method_10062()));
    }
}
