/*
 * Sends a list of book enchantment entries to one player and hands it to an open
 * NewEnchantingTableScreenHandler. send wraps the server-side list into a class_6885 via
 * method_40242, CODEC serializes that against the registry named by class_7924.field_41265, and
 * ClientReceiver unwraps it back into a list on the client.
 */
package net.dordanex.fullyenchanced.client.payload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1887;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.screenhandlers.NewEnchantingTableScreenHandler;

public record SyncBookEnchantmentsPayload(class_6885<class_1887> bookEnchantments) implements class_8710 {

    public static final class_8710.class_9154<SyncBookEnchantmentsPayload> ID = new class_8710.class_9154<>(FullyEnchanced.id("sync_book_enchantments"));

    public static final class_9139<class_9129, SyncBookEnchantmentsPayload> CODEC = class_9139.method_56434(
            class_9135.method_58001(class_7924.field_41265), SyncBookEnchantmentsPayload::bookEnchantments,
            SyncBookEnchantmentsPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, List<class_6880<class_1887>> bookEnchantments) {
        // The network codec and the record field work on class_6885, not on a plain List, so the
        // entries are wrapped before sending.
        class_6885<class_1887> registryEntryList = class_6885.method_40242(bookEnchantments);
        ServerPlayNetworking.send(player, new SyncBookEnchantmentsPayload(registryEntryList));
    }

    public static class ClientReceiver implements ClientPlayNetworking.PlayPayloadHandler<SyncBookEnchantmentsPayload> {

        @Override
        public void receive(SyncBookEnchantmentsPayload payload, ClientPlayNetworking.Context context) {
            class_310 client = class_310.method_1551();
            client.execute(() -> {
                class_1703 screenHandler = context.player().field_7512;

                // The update applies only when the player's field_7512 holds a
                // NewEnchantingTableScreenHandler at the moment the task runs; with any other
                // handler the packet is dropped, so the table screen must already be open.
                if (screenHandler instanceof NewEnchantingTableScreenHandler handler) {
                    List<class_6880<class_1887>> enchantments = payload.bookEnchantments().method_40239().toList();
                    handler.setBookEnchantments(enchantments);
                }
            });
        }
    }
}
