/*
 * Tracks for each player UUID how many server ticks in a row the stack read into chest has carried
 * COMPOSURE, and switches an active state on once that count reaches ModConfig.composureTicks.
 * onServerTick advances or drops the count every tick, hasFullCharge reads it, and resetCharge
 * zeroes it from other code. Both onServerTick and resetCharge change state only through
 * setActive, which acts only on a real transition, so the payload and sounds go out once per
 * change. Both collections are static and shared by all callers.
 */
package net.dordanex.fullyenchanced.common.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;
import net.dordanex.fullyenchanced.client.payload.ComposureStatePayload;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;

public class ComposureEventHandler {

    /**
     * Ticks counted since the enchantment was found or since the last resetCharge; hasFullCharge
     * treats an absent key the same as too few ticks.
     */
    private static final Map<UUID, Integer> ticksWithoutDamage = new HashMap<>();
    /**
     * UUIDs whose state was last switched to true; setActive compares against it to skip repeats.
     */
    private static final Set<UUID> active = new HashSet<>();

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(ComposureEventHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            class_1799 chest = player.method_6118(class_1304.field_6174);

            // Any entry whose key matches COMPOSURE counts; the level is not looked at.
            boolean hasComposure = chest.method_58657().method_57534().stream()
                    .anyMatch(e -> e.method_40225(ModEnchantments.COMPOSURE));
            if (!hasComposure) {
                // Dropping the count here means taking the enchanted item off loses all charge
                // built so far.
                ticksWithoutDamage.remove(player.method_5667());
                setActive(player, false);
                continue;
            }

            // merge starts an absent entry at 1 and otherwise adds 1, so with the default 1800
            // activation comes on the 1800th consecutive tick, 90 seconds at 20 ticks per second;
            // the count keeps growing afterwards.
            int ticks = ticksWithoutDamage.merge(player.method_5667(), 1, Integer::sum);
            // While method_7337 reports true the count still grows but activation is held back;
            // the first tick it reports false activates at once.
            if (ticks >= ModConfig.composureTicks && !player.method_7337()) {
                setActive(player, true);
            }
        }
    }

    public static boolean hasFullCharge(class_1657 player) {
        Integer ticks = ticksWithoutDamage.get(player.method_5667());
        return ticks != null && ticks >= ModConfig.composureTicks;
    }

    public static void resetCharge(class_1657 player) {
        ticksWithoutDamage.put(player.method_5667(), 0);
        setActive(player, false);
    }

    private static void setActive(class_1657 player, boolean value) {
        UUID id = player.method_5667();
        boolean wasActive = active.contains(id);
        // onServerTick calls this every tick for players without the enchantment, so this early
        // return keeps the payload and sounds from repeating.
        if (wasActive == value) return;

        if (value) {
            active.add(id);
        } else {
            active.remove(id);
        }

        // The set changes for any player type, but only a class_3222 receives the payload and the
        // four forming sounds.
        if (player instanceof class_3222 serverPlayer) {
            ComposureStatePayload.send(serverPlayer, value);
            if (value) {
                serverPlayer.method_17356(ModSoundEvents.COMPOSURE_FORM_CHORUS_FLOWER, class_3419.field_15248, 1.2F, 1.5F);
                serverPlayer.method_17356(ModSoundEvents.COMPOSURE_FORM_ALLAY, class_3419.field_15248, 0.08F, 1);
                serverPlayer.method_17356(ModSoundEvents.COMPOSURE_FORM_TURTLE_EGG, class_3419.field_15248, 0.1F, 0.5F);
                serverPlayer.method_17356(ModSoundEvents.COMPOSURE_FORM_ZOMBIE_VILLAGER, class_3419.field_15248, 0.09F, 1.3F);
            }
        }
    }
}
