// Stand-in for Minecraft 1.21.1's MinecraftServer: one world, its players, registries and data; ticks on the calling thread.
package net.minecraft.server;

import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5455;
import net.minecraft.class_9383;

public class MinecraftServer {
    private final class_5455 registryManager = new class_5455();
    private final class_3324 playerManager = new class_3324();
    private final class_2989 advancementLoader = new class_2989();
    private final class_9383.class_9385 reloadableRegistries = new class_9383.class_9385();
    private final class_3218 overworld = new class_3218(this, registryManager);

    public class_5455 registryManager() {
        return registryManager;
    }

    public class_3218 overworld() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public class_9383.class_9385 method_58576() {
        return reloadableRegistries;
    }

    /** Runs the task now: the stand-in has one thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
