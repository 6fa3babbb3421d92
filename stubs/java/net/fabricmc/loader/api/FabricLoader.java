// Stand-in for Fabric Loader's FabricLoader: the environment type and the config directory.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** CLIENT: this process holds both sides, like the integrated server. */
    public EnvType getEnvironmentType() {
        // Always CLIENT here; Fabric gives SERVER on dedicated servers.
        return EnvType.CLIENT;
    }

    /** The system property fabric.configDir when set, else ./config; created if missing. */
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config"));
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot create config directory " + dir, e);
        }
        return dir;
    }
}
