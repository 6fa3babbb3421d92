// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218): the server's world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5455 registryManager) {
        super(false, registryManager);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public int method_32819() {
        return 384;
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        record("particles " + particle + " x" + count + " at " + Math.round(x) + "," + Math.round(y) + "," + Math.round(z));
        class_638 client = class_310.method_1551().field_1687;
        for (int i = 0; client != null && i < count; i++) {
            client.addParticle(particle, x + field_9229.method_43058() * deltaX, y + field_9229.method_43058() * deltaY, z + field_9229.method_43058() * deltaZ, speed, speed, speed);
        }
        // Returns the particle count, whereas the game's returns how many players it sent the
        // particles to.
        return count;
    }

    /** The time moves on and every entity ticks. */
    public void tick() {
        time++;
        for (class_1297 entity : java.util.List.copyOf(entities)) entity.method_5773();
    }
}
