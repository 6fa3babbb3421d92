/*
 * Syncs a player's overdrive charge from server to client and turns level changes into HUD pulses
 * and sounds. The server calls send with the raw charge. ClientReceiver stores it in the
 * OVERDRIVE_CHARGE attachment, maps the old and new charge to levels through
 * OverdriveManager.getLevel, and compares the two levels. The static hum fields keep the hum
 * instances between packets, so later packets can tell whether a hum is already running and stop
 * it.
 */
package net.dordanex.fullyenchanced.client.payload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.client.OverdriveHudPulseState;
import net.dordanex.fullyenchanced.common.init.ModAttachments;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;
import net.dordanex.fullyenchanced.common.util.OverdriveManager;

public record OverdriveStatePayload(int charge) implements class_8710 {
    public static final class_8710.class_9154<OverdriveStatePayload> ID = new class_8710.class_9154<>(FullyEnchanced.id("overdrive_state"));
    public static final class_9139<class_9129, OverdriveStatePayload> CODEC = class_9139.method_56434(
            class_9135.field_48550,
            OverdriveStatePayload::charge,
            OverdriveStatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, int charge) {
        ServerPlayNetworking.send(player, new OverdriveStatePayload(charge));
    }

    /**
     * Shared by every received packet; both stay null until the level first exceeds 4 and are
     * cleared again once it falls to 4 or below.
     */
    private static class_1113 currentHum = null;
    private static class_1113 currentHum2 = null;

    public static class ClientReceiver implements ClientPlayNetworking.PlayPayloadHandler<OverdriveStatePayload> {
        @Override
        public void receive(OverdriveStatePayload payload, ClientPlayNetworking.Context context) {
            class_310 client = class_310.method_1551();
            client.execute(() -> {
                class_746 player = client.field_1724;
                if (player == null) return;

                // The previous charge must be read before setAttached overwrites it; when no
                // attachment exists yet, the old charge counts as 0.
                int oldCharge = player.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0);
                int newCharge = payload.charge();
                player.setAttached(ModAttachments.OVERDRIVE_CHARGE, newCharge);

                int oldLevel = OverdriveManager.getLevel(oldCharge);
                int newLevel = OverdriveManager.getLevel(newCharge);

                // Grows with the level: level 3 gives 0.45, so the power-up and block-break calls
                // below receive 1.45.
                float levelPitch = newLevel * 0.15f;
                if (newLevel > oldLevel) {
                    // Stamps the pulse with the world's method_8510 value, or with 0 when no world
                    // is loaded, and records the level that was reached.
                    OverdriveHudPulseState.pulseStartTick = client.field_1687 != null ? client.field_1687.method_8510() : 0;
                    OverdriveHudPulseState.pulseLevel = newLevel;
                    client.method_1483().method_4872(class_1109.method_4757(ModSoundEvents.OVERDRIVE_SIZZLE, 0.8f, 0.3f), 2);
                    client.method_1483().method_4872(class_1109.method_4757(ModSoundEvents.OVERDRIVE_POWER_UP, 1f + levelPitch, 0.3f), 2);
                    client.method_1483().method_4873(class_1109.method_4757(ModSoundEvents.OVERDRIVE_BLOCK_BREAK, 1f + levelPitch, 0.5f));

                    // Only a rise that lands above level 4 adds the max power-up sound.
                    if (newLevel > 4) {
                        client.method_1483().method_4873(class_1109.method_4757(ModSoundEvents.OVERDRIVE_MAX_POWER_UP, 0.5f, 0.2f));
                    }
                } else if (newLevel < oldLevel) {
                    client.method_1483().method_4872(class_1109.method_4757(ModSoundEvents.OVERDRIVE_SIZZLE, 1f, 0.1f), 2);
                    client.method_1483().method_4873(class_1109.method_4757(ModSoundEvents.OVERDRIVE_POWER_DOWN, 1f + levelPitch, 0.1f));

                    // A drop that still ends above level 3, for example from 6 to 4, adds the max
                    // power-down sound.
                    if (newLevel > 3) {
                        client.method_1483().method_4873(class_1109.method_4757(ModSoundEvents.OVERDRIVE_MAX_POWER_DOWN, 0.5f, 0.2f));
                    }
                }

                if (newLevel > 4) {
                    // A new hum pair starts only when none is stored or method_4877 no longer
                    // reports the first one, so repeated packets at a high level reuse the pair
                    // that is running.
                    if (currentHum == null || !client.method_1483().method_4877(currentHum)) {
                        currentHum = class_1109.method_4757(ModSoundEvents.OVERDRIVE_HUM, 0.5f, 0.2f);
                        currentHum2 = class_1109.method_4757(ModSoundEvents.OVERDRIVE_HUM, 0.5f, 0.2f);

                        client.method_1483().method_4873(currentHum);
                        client.method_1483().method_4872(currentHum2, 200);
                    }
                } else {
                    // Both instances go to method_4870 when either still reports true, then both
                    // references are dropped, so the next climb above 4 builds a new pair.
                    if ((currentHum != null && client.method_1483().method_4877(currentHum)) ||
                            (currentHum2 != null && client.method_1483().method_4877(currentHum2))) {
                        client.method_1483().method_4870(currentHum);
                        client.method_1483().method_4870(currentHum2);
                    }

                    currentHum = null;
                    currentHum2 = null;
                }
            });
        }
    }
}
