// Stand-in for MidnightLib's MidnightConfig: a class's static @Entry fields kept in <configDir>/<modid>.json with Gson.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.loader.api.FabricLoader;

public abstract class MidnightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, Class<?>> CONFIGS = new ConcurrentHashMap<>();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        /**
         * Only category is declared here, while MidnightLib's Entry also has elements such as min,
         * max, width and name, none of which this stub reads.
         */
        String category() default "default";
    }

    /** Reads the file into the static @Entry fields (absent keys keep their defaults), or writes it when absent. */
    public static void init(String modid, Class<?> config) {
        CONFIGS.put(modid, config);
        Path file = file(modid);
        if (!Files.exists(file)) {
            write(modid);
            return;
        }
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | JsonParseException | IllegalStateException e) {
            System.err.println("[MidnightConfig] cannot read " + file + ", keeping defaults: " + e);
            return;
        }
        for (Field field : entries(config)) {
            JsonElement value = json.get(field.getName());
            if (value == null || value.isJsonNull()) continue;
            try {
                field.set(null, GSON.fromJson(value, field.getGenericType()));
            } catch (JsonParseException | IllegalArgumentException e) {
                System.err.println("[MidnightConfig] bad value for " + modid + "." + field.getName() + ", keeping default: " + e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Writes the current values of the static @Entry fields of the class given to init for modid. */
    public static void write(String modid) {
        Class<?> config = CONFIGS.get(modid);
        if (config == null) throw new IllegalStateException("MidnightConfig.init was not called for " + modid);
        JsonObject json = new JsonObject();
        try {
            for (Field field : entries(config)) {
                json.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
            }
            Files.writeString(file(modid), GSON.toJson(json), StandardCharsets.UTF_8);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write config of " + modid, e);
        }
    }

    private static Path file(String modid) {
        return FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
    }

    private static List<Field> entries(Class<?> config) {
        List<Field> fields = new ArrayList<>();
        for (Field field : config.getFields()) {
            int mods = field.getModifiers();
            if (Modifier.isStatic(mods) && !Modifier.isFinal(mods) && field.isAnnotationPresent(Entry.class)) fields.add(field);
        }
        return fields;
    }
}
