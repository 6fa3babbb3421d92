package net.dordanex.fullyenchanced;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.impl.launch.Knot;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod as the launcher does (once per JVM, configs in a temporary folder), then a fresh
 * stand-in server with one player joined from the client.
 */
class TestGame {
    final MinecraftServer server;
    final class_310 client = class_310.method_1551();
    final class_3222 player;

    TestGame() {
        // Only the first instance in a JVM picks the folder. Later instances reuse it, and
        // StartTest reads it back.
        if (System.getProperty("fabric.configDir") == null) {
            try {
                System.setProperty("fabric.configDir", Files.createTempDirectory("fullyenchanced-config").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Knot.init();
        server = new MinecraftServer();
        player = server.connect(client);
        // Toasts are cleared so that each test counts only the toasts it caused itself.
        client.method_1566().visible.clear();
    }

    /** Starts the mod again in its own JVM, as a real second start would be, handing over to the class; its exit code. */
    static int startInOwnJvm(java.nio.file.Path configDir, Class<?> mainClass) throws IOException, InterruptedException {
        // The child inherits this JVM's classpath and output, and runs the launcher with its class
        // loader. Its exit code is what gets returned.
        return new ProcessBuilder(java.nio.file.Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.system.class.loader=net.fabricmc.loader.impl.launch.KnotClassLoader", "-Xlog:cds=off",
                "-Dfabric.configDir=" + configDir, "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.Knot", mainClass.getName())
                .inheritIO().start().waitFor();
    }

    class_6880<class_1887> enchantment(String id) {
        // An id missing from the registry throws here.
        return server.registryManager().method_30530(class_7924.field_41265).method_55841(class_2960.method_60654(id)).orElseThrow();
    }

    class_1799 book(String id) {
        class_1799 book = new class_1799(class_1802.field_8598);
        // Level 1 for every book.
        book.method_7978(enchantment(id), 1);
        return book;
    }
}
