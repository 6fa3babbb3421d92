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

    public class_2338 method_26280() {
        return spawnPoint;
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }
}
