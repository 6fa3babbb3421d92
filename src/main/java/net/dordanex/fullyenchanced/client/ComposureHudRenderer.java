/*
 * Draws the composure texture on the HUD every frame while ComposureClientState.active is true,
 * placed against the hotbar's left edge and just above it. The method register must be called once
 * from the client initializer to hook the HUD callback.
 */
package net.dordanex.fullyenchanced.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.dordanex.fullyenchanced.FullyEnchanced;

public class ComposureHudRenderer {
    private static final class_2960 TEXTURE = FullyEnchanced.id("textures/gui/composure_hud.png");
    /**
     * These values serve as both the drawn size and the full texture size, so the whole image is
     * drawn once at 1:1 scale.
     */
    private static final int TEXTURE_WIDTH = 87;
    private static final int TEXTURE_HEIGHT = 14;


    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            if (!ComposureClientState.active) return;

            class_310 client = class_310.method_1551();
            // Skips drawing when there is no client player or when the options flag field_1842 is
            // set.
            if (client.field_1724 == null || client.field_1690.field_1842) return;

            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();

            // The hotbar is 182 pixels wide and centered at screenWidth / 2
            int hotbarLeft = (screenWidth / 2) - 91;
            // For a 480-wide screen, hotbarLeft = 240 - 91 = 149 and x = 146, which is 3 pixels
            // left of the hotbar. For a 270-high screen, y = 270 - 42 = 228.
            int x = hotbarLeft - 3;

            // Drawn in the row just above the hotbar.
            int y = screenHeight - 39 - 3;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            context.method_25290(TEXTURE, x, y, 0.0F, 0.0F, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
            RenderSystem.disableBlend();
        });
    }
}
