// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222): a player on the server side.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    private final class_2985 advancementTracker;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        this.advancementTracker = new class_2985(this);
    }

    private int syncId;

    /**
     * Builds the menu here and its copy on the client (from the type's factory, same sync id), shows
     * the screen registered for the type, and sends the slots.
     */
    @Override
    public java.util.OptionalInt method_17355(class_3908 factory) {
        // The id grows without bound; the game's cycles from 1 to 100.
        class_1703 menu = factory == null ? null : factory.createMenu(++syncId, method_31548(), this);
        if (menu == null) return java.util.OptionalInt.empty();
        if (field_7512 != null) method_7346();
        class_310 client = class_310.method_1551();
        field_7512 = menu;
        menu.remote = menu.getType().method_17787(syncId, client.field_1724.method_31548());
        client.field_1724.field_7512 = menu.remote;
        class_3929.method_17541(menu.remote, client, factory.method_5476());
        menu.method_7623();
        return java.util.OptionalInt.of(syncId);
    }

    /** Closes the menu (it gives back what it holds) and the client's screen. */
    @Override
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
        class_310 client = class_310.method_1551();
        client.field_1724.field_7512 = null;
        client.method_1507(null);
    }

    /** Sends the experience level to the client's player, as the game does each tick. */
    public void method_14226() {
        class_310.method_1551().field_1724.field_7520 = field_7520;
    }

    /** The respawn point set by a bed or anchor; none by default. */
    public class_2338 spawnPoint;

    /**
     * Where the player would respawn: a free spot with ground under it beside the respawn point (as
     * beside a bed or anchor), else the world spawn; in the stand-in server's one world.
     */
    public class_5454 method_60590(boolean alive, class_5454.class_9823 transition) {
        class_3218 world = field_13995.overworld();
        class_2338 spot = null;
        // The block at the respawn point is not checked; the game respawns there only if its bed
        // or anchor still stands.
        for (int i = 0; spawnPoint != null && spot == null && i < 9; i++) {
            class_2338 side = spawnPoint.method_10069(i % 3 - 1, 0, i / 3 - 1);
            if (world.method_8320(side).method_26215() && world.method_8320(side.method_10069(0, 1, 0)).method_26215()
                    && !world.method_8320(side.method_10074()).method_26215()) spot = side;
        }
        if (spot == null) spot = world.method_43126();
        return new class_5454(world, new class_243(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5), class_243.field_1353, 0.0F, 0.0F, transition);
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }
}
