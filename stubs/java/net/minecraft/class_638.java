// Stand-in for Minecraft 1.21.1's ClientWorld (class_638): the client's copy of the world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }

    public final java.util.List<class_703> particles = new java.util.ArrayList<>();

    /** A particle the server sent, made by the factory the client registered for its type. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> void addParticle(T effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        if (!(effect instanceof class_2396<?> type)) return;
        class_707<T> factory = (class_707<T>) net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry.getInstance().factory((class_2396<T>) type);
        if (factory != null) particles.add(factory.method_3090(effect, this, x, y, z, velocityX, velocityY, velocityZ));
    }

    /** The display tick of every block within 16 of the point (vanilla picks random ones). */
    public void method_2941(int centerX, int centerY, int centerZ) {
        for (int x = -16; x <= 16; x++) {
            for (int y = -16; y <= 16; y++) {
                for (int z = -16; z <= 16; z++) {
                    class_2338 pos = new class_2338(centerX + x, centerY + y, centerZ + z);
                    class_2680 state = method_8320(pos);
                    if (!state.method_26215()) state.method_26204().method_9496(state, this, pos, field_9229);
                }
            }
        }
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }
}
