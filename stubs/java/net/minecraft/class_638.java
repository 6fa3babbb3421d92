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

    @Override
    public MinecraftServer method_8503() {
        return null;
    }
}
