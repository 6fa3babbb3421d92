package net.dordanex.fullyenchanced.common.util;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3222;
import net.dordanex.fullyenchanced.client.payload.OverdriveStatePayload;
import net.dordanex.fullyenchanced.common.init.ModAttachments;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;

/**
 * Overdrive charge: blocks broken with an Overdrive tool charge it, and it drains after a pause.
 */
public class OverdriveManager {

    /**
     * The charge of the top level; more breaks only restart the timer.
     */
    public static final int MAX_CHARGE = 50;
    /**
     * Ticks after the last break before the charge starts to drain, one per tick.
     */
    public static final int DRAIN_DELAY = 40;

    public static void registerEvents() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            boolean hasOverdrive = player.method_6047().method_58657().method_57534().stream()
                    .anyMatch(e -> e.method_40225(ModEnchantments.OVERDRIVE));
            if (!hasOverdrive || !(player instanceof class_3222 serverPlayer)) return;

            // Every qualifying break resets the delay to 40 ticks, even at full charge.
            serverPlayer.setAttached(ModAttachments.OVERDRIVE_TIMER, DRAIN_DELAY);
            int charge = serverPlayer.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0);
            // Charge stops at 50. setCharge, and with it the client update, runs only when the
            // value changes.
            if (charge < MAX_CHARGE) {
                setCharge(serverPlayer, charge + 1);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                int timer = player.getAttachedOrElse(ModAttachments.OVERDRIVE_TIMER, 0);
                int charge = player.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0);
                // The timer runs out before any drain starts. A full charge of 50 is gone about 40
                // + 50 = 90 ticks after the last break.
                if (timer > 0) {
                    player.setAttached(ModAttachments.OVERDRIVE_TIMER, timer - 1);
                } else if (charge > 0) {
                    setCharge(player, charge - 1);
                }
            }
        });
    }

    private static void setCharge(class_3222 player, int charge) {
        player.setAttached(ModAttachments.OVERDRIVE_CHARGE, charge);
        OverdriveStatePayload.send(player, charge);
    }

    /**
     * Ten charge per level, capped at level 5.
     */
    public static int getLevel(int charge) {
        // Charge 0–9 is level 0, 10–19 is level 1, and 50 is level 5. The min keeps the level at
        // most 5 whatever MAX_CHARGE is.
        return Math.min(5, charge / 10);
    }

    public static double getSpeedMultiplier(int level) {
        // Level 5 gives 1 + 0.25 × 5 = 2.25.
        return 1 + 0.25 * level;
    }
}
