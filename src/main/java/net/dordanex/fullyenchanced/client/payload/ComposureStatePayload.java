/*
 * Carries one boolean from the server to a single player and, on arrival, writes it into
 * ComposureClientState.active. The server calls send; the registered ClientReceiver decodes the
 * packet through CODEC and applies the value.
 */
package net.dordanex.fullyenchanced.client.payload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.client.ComposureClientState;

public record ComposureStatePayload(boolean active) implements class_8710 {
    public static final class_8710.class_9154<ComposureStatePayload> ID = new class_8710.class_9154<>(FullyEnchanced.id("composure_state"));
    /**
     * Encodes and decodes only the active flag, using field_48547 for the field, the active
     * accessor when writing and the record constructor when reading.
     */
    public static final class_9139<class_9129, ComposureStatePayload> CODEC = class_9139.method_56434(class_9135.field_48547, ComposureStatePayload::active, ComposureStatePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, boolean active) {
        ServerPlayNetworking.send(player, new ComposureStatePayload(active));
    }

    public static class ClientReceiver implements ClientPlayNetworking.PlayPayloadHandler<ComposureStatePayload> {
        @Override
        public void receive(ComposureStatePayload payload, ClientPlayNetworking.Context context) {
            class_310 client = class_310.method_1551();
            // The write is queued with client.execute instead of being done inline, and each
            // packet simply overwrites the previous flag.
            client.execute(() -> ComposureClientState.active = payload.active());
        }
    }
}
