// Stand-in for Enchancement's SyncEnchantingTableCostPayload: the server tells the client the enchanting table's xp cost.
package moriyashiine.enchancement.client.payload;

import moriyashiine.enchancement.common.Enchancement;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncEnchantingTableCostPayload(int cost) implements class_8710 {
    public static final class_8710.class_9154<SyncEnchantingTableCostPayload> ID = new class_8710.class_9154<>(Enchancement.id("sync_enchanting_table_cost"));
    public static final class_9139<class_9129, SyncEnchantingTableCostPayload> CODEC = class_9139.method_56434(class_9135.field_48550, SyncEnchantingTableCostPayload::cost, SyncEnchantingTableCostPayload::new);

    // Enchancement registers its payload types in its own initializer; the stand-in has none, so it does so on first use.
    static {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_3222 player, int cost) {
        ServerPlayNetworking.send(player, new SyncEnchantingTableCostPayload(cost));
    }
}
