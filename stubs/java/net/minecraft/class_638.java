// Stand-in for Minecraft 1.21.1's ClientWorld (class_638): the client's copy of the world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }
}
