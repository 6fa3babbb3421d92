/*
 * Carries a player's learned enchantments from server to client and passes them to
 * setLearnedEnchantments on an open NewEnchantingTableScreenHandler. It follows the same path as
 * the book-enchantment sync: send wraps the list with method_40242, CODEC serializes the
 * class_6885 against the registry named by class_7924.field_41265, and ClientReceiver streams it
 * back into a list.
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

public record SyncLearnedEnchantmentsPayload(class_6885<class_1887> learnedEnchantments) implements class_8710 {

    public static final class_8710.class_9154<SyncLearnedEnchantmentsPayload> ID = new class_8710.class_9154<>(FullyEnchanced.id("sync_learned_enchantments"));

    public static final class_9139<class_9129, SyncLearnedEnchantmentsPayload> CODEC = class_9139.method_56434(
            class_9135.method_58001(class_7924.field_41265), SyncLearnedEnchantmentsPayload::learnedEnchantments,
            SyncLearnedEnchantmentsPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, List<class_6880<class_1887>> learnedEnchantments) {
        // Wrapping is required because CODEC and the record field are typed as class_6885 rather
        // than List.
        class_6885<class_1887> registryEntryList = class_6885.method_40242(learnedEnchantments);
        ServerPlayNetworking.send(player, new SyncLearnedEnchantmentsPayload(registryEntryList));
    }

    public static class ClientReceiver implements ClientPlayNetworking.PlayPayloadHandler<SyncLearnedEnchantmentsPayload> {

        @Override
        public void receive(SyncLearnedEnchantmentsPayload payload, ClientPlayNetworking.Context context) {
            class_310 client = class_310.method_1551();
            client.execute(() -> {
                class_1703 screenHandler = context.player().field_7512;

                // Checked when the queued task runs, not when the packet arrives; if the table
                // screen was closed in between or another handler is open, the learned list is
                // discarded.
                if (screenHandler instanceof NewEnchantingTableScreenHandler handler) {
                    // Streams the decoded class_6885 into a List through method_40239, in that
                    // set's order, which is then passed to setLearnedEnchantments.
                    List<class_6880<class_1887>> enchantments = payload.learnedEnchantments.method_40239().toList();
                    handler.setLearnedEnchantments(enchantments);
                }
            });
        }
    }
}
