/*
 * Client-side setup that binds the two mod screen handler types to their screens and registers the
 * return-charge particle factory. It adds a receiver for each of the six server-to-client payload
 * types that FullyEnchanced registers. Those types must already be registered by the common
 * initializer. It also hooks block use so that sneak-using an enchanting table sends an
 * OpenScribingPayload. Finally, it registers the composure HUD overlay.
 */
package net.dordanex.fullyenchanced;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2246;
import net.minecraft.class_3929;
import net.dordanex.fullyenchanced.client.ComposureHudRenderer;
import net.dordanex.fullyenchanced.client.payload.ComposureStatePayload;
import net.dordanex.fullyenchanced.client.payload.EnchantmentUnlockedPayload;
import net.dordanex.fullyenchanced.client.payload.OverdriveStatePayload;
import net.dordanex.fullyenchanced.client.payload.ScribingUnlockedListPayload;
import net.dordanex.fullyenchanced.client.payload.SyncBookEnchantmentsPayload;
import net.dordanex.fullyenchanced.client.payload.SyncLearnedEnchantmentsPayload;
import net.dordanex.fullyenchanced.client.screen.NewEnchantingTableScreen;
import net.dordanex.fullyenchanced.client.screen.ScribingScreen;
import net.dordanex.fullyenchanced.common.init.ModParticleTypes;
import net.dordanex.fullyenchanced.common.init.ModScreenHandlerTypes;
import net.dordanex.fullyenchanced.common.particle.ReturnChargeParticle;
import net.dordanex.fullyenchanced.common.payload.OpenScribingPayload;

/**
 * This class is only instantiated on the client.
 * This class should be used to hold initializers that should only run on the client side.
 */
public class FullyEnchancedClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FullyEnchanced.LOGGER.info("Initializing Client for fullyenchanced");

        // Register client side mod things
        class_3929.method_17542(ModScreenHandlerTypes.NEW_ENCHANTING_TABLE, NewEnchantingTableScreen::new);
        // Without this factory, the RETURN_CHARGE particle type registered in common setup would
        // have nothing to render it on the client.
        ParticleFactoryRegistry.getInstance().register(ModParticleTypes.RETURN_CHARGE, ReturnChargeParticle.Factory::new);

        // Each receiver pairs with a payload ID registered through PayloadTypeRegistry.playS2C()
        // in FullyEnchanced.
        ClientPlayNetworking.registerGlobalReceiver(
                SyncLearnedEnchantmentsPayload.ID,
                new SyncLearnedEnchantmentsPayload.ClientReceiver()
        );

        ClientPlayNetworking.registerGlobalReceiver(
                SyncBookEnchantmentsPayload.ID,
                new SyncBookEnchantmentsPayload.ClientReceiver()
        );

        class_3929.method_17542(ModScreenHandlerTypes.SCRIBING, ScribingScreen::new);

        // Sneak-using an enchanting table asks the server to open scribing instead of the table.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Returns field_5811 unless all three checks pass: the world's field_9236 flag is set,
            // the player is sneaking, and the targeted block is the enchanting table.
            if (!world.field_9236 || !player.method_5715() || !world.method_8320(hitResult.method_17777()).method_27852(class_2246.field_10485)) {
                return class_1269.field_5811;
            }
            // Only the clicked block position is sent; the server decides whether to open the
            // scribing screen.
            ClientPlayNetworking.send(new OpenScribingPayload(hitResult.method_17777()));
            return class_1269.field_21466;
        });

        ClientPlayNetworking.registerGlobalReceiver(
                ScribingUnlockedListPayload.ID,
                new ScribingUnlockedListPayload.ClientReceiver()
        );

        ClientPlayNetworking.registerGlobalReceiver(
                ComposureStatePayload.ID,
                new ComposureStatePayload.ClientReceiver()
        );

        // Hooks the HUD callback that draws whenever ComposureClientState.active is true.
        ComposureHudRenderer.register();

        ClientPlayNetworking.registerGlobalReceiver(
                EnchantmentUnlockedPayload.ID,
                new EnchantmentUnlockedPayload.ClientReceiver()
        );

        ClientPlayNetworking.registerGlobalReceiver(
                OverdriveStatePayload.ID,
                new OverdriveStatePayload.ClientReceiver()
        );
    }
}
