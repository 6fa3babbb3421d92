// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): the client's world, player, sounds and toasts; tasks run at once.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636();
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    /** What the last frame drew. */
    public class_332 frame;
    private final class_1144 soundManager = new class_1144();
    private final class_374 toastManager = new class_374(this);
    private final class_5599 entityModelLoader = new class_5599();
    private final class_9779 renderTickCounter = new class_9779();

    public static class_310 method_1551() {
        // Created on first call; the game's is set once at startup.
        if (instance == null) instance = new class_310();
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    public class_9779 method_60646() {
        return renderTickCounter;
    }

    /** One client tick: the screen's tick, then the display ticks of the blocks around the player. */
    public void method_1574() {
        if (currentScreen instanceof class_465<?> screen) screen.method_25393();
        if (field_1687 != null && field_1724 != null) field_1687.method_2941((int) Math.floor(field_1724.method_23317()), (int) Math.floor(field_1724.method_23318()), (int) Math.floor(field_1724.method_23321()));
    }

    /** One frame of a 427x240 window: the HUD, drawn by the HudRenderCallback listeners, then the toasts. */
    public void method_1523(boolean tick) {
        frame = new class_332(427, 240);
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(frame, renderTickCounter);
        toastManager.draw(frame, 0L);
    }

    /** Shows the screen, initialising it to a 427x240 window. */
    public void method_1507(class_437 screen) {
        // The old screen's removed() is not called, unlike the game.
        currentScreen = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
