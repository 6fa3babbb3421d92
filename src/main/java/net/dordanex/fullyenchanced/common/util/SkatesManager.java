package net.dordanex.fullyenchanced.common.util;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.server.MinecraftServer;
import net.dordanex.fullyenchanced.common.init.ModAttachments;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;

/**
 * Plays the Skates slide sounds at players sliding on ice.
 */
public class SkatesManager {

    /**
     * Ticks between two rounds of slide sounds.
     */
    private static final int SLIDE_SOUND_TICKS = 8;

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(SkatesManager::onServerTick);
    }

    /**
     * A player slides while wearing Skates boots, not sneaking, over ice (the block tag the boost
     * checks) and having moved sideways since last tick. The sounds play on the first sliding tick
     * and every 8 ticks after; stopping restarts the count.
     */
    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // Positions are saved before any check, so the next tick compares against this one
            // even when this tick does not slide.
            Double lastX = player.getAttachedOrElse(ModAttachments.SKATES_LAST_X, null);
            Double lastZ = player.getAttachedOrElse(ModAttachments.SKATES_LAST_Z, null);
            player.setAttached(ModAttachments.SKATES_LAST_X, player.method_23317());
            player.setAttached(ModAttachments.SKATES_LAST_Z, player.method_23321());
            // Nothing is known about the first tick, so it never counts as moving.
            boolean moved = lastX != null && lastZ != null && (lastX != player.method_23317() || lastZ != player.method_23321());

            boolean hasSkates = player.method_6118(class_1304.field_6166).method_58657().method_57534().stream()
                    .anyMatch(e -> e.method_40225(ModEnchantments.SKATES));
            // Checks the block under the player's block position.
            boolean onIce = player.method_37908().method_8320(player.method_24515().method_10074()).method_26164(class_3481.field_15467);
            if (!hasSkates || player.method_5715() || !onIce || !moved) {
                // Any break in sliding resets the count, so the next slide plays its sounds at
                // once.
                player.setAttached(ModAttachments.SKATES_SLIDE_TIMER, 0);
                continue;
            }

            int timer = player.getAttachedOrElse(ModAttachments.SKATES_SLIDE_TIMER, 0);
            if (timer == 0) {
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSoundEvents.SKATES_SLIDE_POWDER_SNOW, class_3419.field_15248, 0.5F, 1.0F);
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSoundEvents.SKATES_SLIDE_CHAIN, class_3419.field_15248, 0.3F, 1.2F);
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSoundEvents.SKATES_SLIDE_BREEZE, class_3419.field_15248, 0.2F, 1.0F);
            }
            // The timer cycles 0 to 7, so sounds play on sliding ticks 1, 9, 17 and so on.
            player.setAttached(ModAttachments.SKATES_SLIDE_TIMER, (timer + 1) % SLIDE_SOUND_TICKS);
        }
    }
}
