// Stand-in for Minecraft 1.21.1's RenderSystem: blending state only.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static boolean blend;

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * This stub sets no blend function, unlike Minecraft, which sets the default alpha blending.
     */
    public static void defaultBlendFunc() {
    }
}
