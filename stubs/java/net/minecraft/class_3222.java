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

    /** The respawn point set by a bed or anchor; none by default. */
    public class_2338 spawnPoint;

    public class_2338 method_26280() {
        return spawnPoint;
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }
}
