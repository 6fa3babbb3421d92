/*
 * Sends a player's learned enchantments from the server to the client and applies them to the
 * client's open enchanting-table menu. `send` writes an int count followed by one registry
 * identifier per enchantment. `ClientReceiver` reads the same layout back in that order, so both
 * sides must change together. The result is applied on the client thread and only reaches a
 * `NewEnchantingTableScreenHandler` that is open at that moment. `ServerReceiver` does nothing in
 * this flow.
 */
package net.dordanex.fullyenchanced.client.packet;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1887;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.dordanex.fullyenchanced.common.screenhandlers.NewEnchantingTableScreenHandler;

public class SyncLearnedEnchantmentsPacket {
    public static final class_2960 ID = new class_2960("yourmodid", "sync_learned_enchantments");

    // Server → Client: Send learned enchantments to the client
    public static void send(class_3222 player, List<class_1887> learnedEnchantments) {
        // The wire layout is the list size as an int, then each enchantment's registry identifier,
        // so the receiver knows how many identifiers to read before touching the buffer again.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(learnedEnchantments.size());
        for (class_1887 enchantment : learnedEnchantments) {
            buf.method_10812(class_7923.field_41176.method_10221(enchantment));
        }
        ServerPlayNetworking.send(player, ID, buf);
    }

    // Signature matches Fabric's PlayChannelHandler for server-side receives
    public static class ServerReceiver implements ServerPlayNetworking.PlayChannelHandler {
        @Override
        public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
            // Server doesn't receive this packet in our flow
        }
    }

    // Signature matches Fabric's PlayChannelHandler for client-side receives
    public static class ClientReceiver implements ClientPlayNetworking.PlayChannelHandler {
        @Override
        public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
            // Reads must mirror `send` exactly: the count first, then that many identifiers; a
            // mismatch would shift every following read.
            int size = buf.readInt();
            List<class_1887> learnedEnchantments = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each identifier is resolved back to an enchantment through the same registry
                // `send` used, so the list keeps the server's order.
                learnedEnchantments.add(class_7923.field_41176.method_10223(buf.method_10810()));
            }
            // The buffer is fully read on the receiving thread before scheduling, so the deferred
            // task only captures the finished list and runs on the client thread where the player
            // and menu can be touched.
            client.execute(() -> {
                if (client.field_1724 != null) { // Check player is not null
                    class_1703 currentHandler = client.field_1724.field_7512;
                    // When any other menu is open, or none, the received list is discarded rather
                    // than stored for later.
                    if (currentHandler instanceof NewEnchantingTableScreenHandler screenHandler) {
                        screenHandler.setLearnedEnchantments(learnedEnchantments); // Update client-side list
                        System.out.println("Client received learned enchantments: " + learnedEnchantments);
                    }
                }
            });
        }
    }
}
