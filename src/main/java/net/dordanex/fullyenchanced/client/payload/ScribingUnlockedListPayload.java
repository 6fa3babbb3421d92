/*
 * Sends a player the list of enchantment ids unlocked for scribing together with a total allowed
 * count, and mirrors both into ScribingClientState on the client. send builds the record on the
 * server; CODEC writes the list first and then the int, and reads them back in that order.
 */
package net.dordanex.fullyenchanced.client.payload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.client.ScribingClientState;

public record ScribingUnlockedListPayload(List<String> enchantmentIds, int totalAllowed) implements class_8710 {
    public static final class_8710.class_9154<ScribingUnlockedListPayload> ID = new class_8710.class_9154<>(FullyEnchanced.id("scribing_unlocked_list"));
    /**
     * The list codec is built from field_48554 via method_56433 and method_56363; the field order
     * here must match the constructor's parameter order.
     */
    public static final class_9139<class_9129, ScribingUnlockedListPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554.method_56433(class_9135.method_56363()), ScribingUnlockedListPayload::enchantmentIds,
            class_9135.field_48550, ScribingUnlockedListPayload::totalAllowed,
            ScribingUnlockedListPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, List<String> ids, int totalAllowed) {
        ServerPlayNetworking.send(player, new ScribingUnlockedListPayload(ids, totalAllowed));
    }

    public static class ClientReceiver implements ClientPlayNetworking.PlayPayloadHandler<ScribingUnlockedListPayload> {

        @Override
        public void receive(ScribingUnlockedListPayload payload, ClientPlayNetworking.Context context) {
            // Both static fields are set in one task, so later tasks on that executor see the list
            // and the count from the same packet.
            class_310.method_1551().execute(() -> {
                ScribingClientState.unlockedIds = payload.enchantmentIds;
                ScribingClientState.totalAllowed = payload.totalAllowed;
            });
        }
    }
}
