/*
 * Tells one player's client that an enchantment was unlocked so that it shows a toast. The server
 * calls send with an id string, CODEC carries that string, and ClientReceiver reacts on the client
 * side.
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
import net.dordanex.fullyenchanced.client.EnchantmentUnlockedToast;

public record EnchantmentUnlockedPayload(String enchantmentId) implements class_8710 {
    public static final class_8710.class_9154<EnchantmentUnlockedPayload> ID = new class_8710.class_9154<>(FullyEnchanced.id("enchantment_unlocked"));
    /**
     * Derived from the string codec field_48554: the record constructor turns a decoded string
     * into a payload, and the enchantmentId accessor supplies the string when encoding.
     */
    public static final class_9139<class_9129, EnchantmentUnlockedPayload> CODEC =
            class_9135.field_48554.method_56432(EnchantmentUnlockedPayload::new, EnchantmentUnlockedPayload::enchantmentId).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, String id) {
        ServerPlayNetworking.send(player, new EnchantmentUnlockedPayload(id));
    }

    public static class ClientReceiver implements ClientPlayNetworking.PlayPayloadHandler<EnchantmentUnlockedPayload> {
        @Override
        public void receive(EnchantmentUnlockedPayload payload, ClientPlayNetworking.Context context) {
            class_310 client = class_310.method_1551();
            // Each received packet schedules one task that builds a fresh EnchantmentUnlockedToast
            // and hands it to method_1999 of the object returned by method_1566.
            client.execute(() -> {
                client.method_1566().method_1999(new EnchantmentUnlockedToast());
            });
        }
    }
}
