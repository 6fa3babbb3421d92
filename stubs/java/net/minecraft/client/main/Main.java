// Stand-in for Minecraft 1.21.1's client main: a short session of the integrated server, printing what happened.
package net.minecraft.client.main;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        System.out.println("[Session] enchantments loaded: " + server.registryManager().method_30530(class_7924.field_41265).method_40270()
                .map(entry -> entry.method_40230().orElseThrow().method_29177().toString()).toList());
        class_310 client = class_310.method_1551();
        class_3222 player = server.connect(client);
        System.out.println("[Session] player " + player.method_5667() + " joined");
        // Runs the ticks back to back on this thread, where Minecraft's server paces them at 20
        // per second.
        for (int i = 0; i < 20; i++) server.tick();
        System.out.println("[Session] ran 20 server ticks, world time " + server.overworld().method_8510());
        client.method_1523(true);
        System.out.println("[Session] client frame drew " + client.frame.drawn);
        System.out.println("[Session] server world events " + server.overworld().events);
    }
}
