package net.dordanex.fullyenchanced.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;
import net.dordanex.fullyenchanced.common.init.ModParticleTypes;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;

/**
 * Return: sneaking still with a Return item in the main hand charges a teleport to the player's
 * respawn point. Per-player state lives in memory, keyed by UUID.
 */
public class TeleportManager {

    /**
     * Ticks charged so far; standing up or moving removes the entry.
     */
    private static final Map<UUID, Integer> chargeTicks = new HashMap<>();
    /**
     * Where each charging player stood last tick, to tell whether they moved.
     */
    private static final Map<UUID, class_243> lastPositions = new HashMap<>();
    /**
     * World time until which the player may not charge again.
     */
    private static final Map<UUID, Long> cooldownUntil = new HashMap<>();

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(TeleportManager::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();
            class_243 pos = player.method_19538();
            // Recorded for every online player each tick, so the first charging tick already has a
            // previous position.
            class_243 last = lastPositions.put(id, pos);
            boolean holdsReturn = player.method_6047().method_58657().method_57534().stream()
                    .anyMatch(e -> e.method_40225(ModEnchantments.RETURN));
            // Movement under 1.0E-4 blocks still counts as still. A player with no previous
            // position is not still.
            boolean still = last != null && last.method_1020(pos).method_1033() < 1.0E-4;
            long now = player.method_37908().method_8510();
            // The Long.MIN_VALUE default means a player with no cooldown entry is never blocked.
            if (!holdsReturn || !player.method_5715() || !still || now < cooldownUntil.getOrDefault(id, Long.MIN_VALUE)) {
                // Any break sets the charge back to zero.
                chargeTicks.remove(id);
                continue;
            }

            // The first charging tick stores 1.
            int ticks = chargeTicks.merge(id, 1, Integer::sum);
            // Every second of charge ticks down audibly with particles around the player.
            if (ticks % 20 == 0) {
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        ModSoundEvents.RETURN_TICKS_DOWN, class_3419.field_15248, 1.0F, 1.0F);
                if (player.method_37908() instanceof class_3218 world) {
                    // The particles start one block above the player's feet.
                    world.method_14199(ModParticleTypes.RETURN_CHARGE, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                            8, 0.5, 0.5, 0.5, 0.1);
                }
            }
            // With returnDelayTicks at 100, the cues come on ticks 20 to 100 and the teleport on
            // tick 100.
            if (ticks >= ModConfig.returnDelayTicks) {
                // Where the game would respawn the player: beside the bed or anchor in its own world,
                // else the world spawn.
                chargeTicks.remove(id);
                // The cooldown starts only when the teleport returns non-null. Otherwise the
                // player may charge again at once.
                if (player.method_5731(player.method_60590(true, class_5454.field_52245)) != null) {
                    cooldownUntil.put(id, now + ModConfig.returnCooldown);
                }
            }
        }
    }
}
