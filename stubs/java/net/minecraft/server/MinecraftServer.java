// Stand-in for Minecraft 1.21.1's MinecraftServer: one world, its players, registries and data; ticks on the calling thread.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_7924;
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

    /** Loads the data on the classpath: each enchantment of data/NS/enchantment/PATH.json. */
    public MinecraftServer() {
        class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);
        forEachData("enchantment", (id, json) -> class_2378.method_10230(enchantments, id, readEnchantment(json)));
        registryManager.put(class_7924.field_41265, enchantments);
        forEachData("advancement", (id, json) -> {
            java.util.Map<String, JsonObject> criteria = new java.util.LinkedHashMap<>();
            json.getAsJsonObject("criteria").entrySet().forEach(entry -> criteria.put(entry.getKey(), entry.getValue().getAsJsonObject()));
            advancementLoader.add(new net.minecraft.class_8779(id, criteria));
        });
        forEachData("loot_table", (id, json) -> reloadableRegistries.put(
                net.minecraft.class_5321.method_29179(net.minecraft.class_52.REGISTRY, id), readLootTable(json)));
    }

    /** A loot table of one pool of item entries, each with its functions, decoded through their codecs. */
    @SuppressWarnings("unchecked")
    private static net.minecraft.class_52 readLootTable(JsonObject json) {
        // Reads only the first pool, treats every entry as an item entry and takes rolls as a
        // plain integer; Minecraft reads every pool, other entry types, conditions, and rolls
        // given as number providers.
        JsonObject pool = json.getAsJsonArray("pools").get(0).getAsJsonObject();
        java.util.List<net.minecraft.class_52.Entry> entries = new java.util.ArrayList<>();
        for (JsonElement element : pool.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            java.util.List<net.minecraft.class_120> functions = new java.util.ArrayList<>();
            if (entry.has("functions")) {
                for (JsonElement function : entry.getAsJsonArray("functions")) {
                    class_2960 type = class_2960.method_60654(function.getAsJsonObject().get("function").getAsString());
                    net.minecraft.class_5339<?> functionType = net.minecraft.class_7923.field_41134.method_10223(type);
                    if (functionType == null) throw new IllegalArgumentException("Unknown loot function " + type);
                    functions.add(functionType.comp_1913().decode(function.getAsJsonObject()));
                }
            }
            entries.add(new net.minecraft.class_52.Entry(net.minecraft.class_1802.byId(class_2960.method_60654(entry.get("name").getAsString())),
                    entry.has("weight") ? entry.get("weight").getAsInt() : 1, functions));
        }
        return new net.minecraft.class_52(entries, pool.get("rolls").getAsInt());
    }

    /**
     * Reads only description, supported_items, max_level and exclusive_set; Minecraft's
     * enchantment also carries weight, costs, slots and effects, which are ignored here.
     */
    private static class_1887 readEnchantment(JsonObject json) {
        class_6862<net.minecraft.class_1792> tag = null;
        Set<class_2960> items = new HashSet<>();
        for (String entry : strings(json.get("supported_items"))) {
            if (entry.startsWith("#")) tag = class_6862.method_40092(class_7924.ITEM, class_2960.method_60654(entry.substring(1)));
            else items.add(class_2960.method_60654(entry));
        }
        Set<class_2960> exclusive = new HashSet<>();
        // Each entry is read as a plain id, so a #tag here is not resolved as a tag the way
        // Minecraft resolves it.
        for (String entry : strings(json.get("exclusive_set"))) exclusive.add(class_2960.method_60654(entry));
        return new class_1887(class_2561.method_43471(json.getAsJsonObject("description").get("translate").getAsString()),
                tag, items, json.get("max_level").getAsInt(), exclusive);
    }

    private static Set<String> strings(JsonElement element) {
        Set<String> strings = new HashSet<>();
        if (element == null) return strings;
        if (element.isJsonArray()) element.getAsJsonArray().forEach(e -> strings.add(e.getAsString()));
        else strings.add(element.getAsString());
        return strings;
    }

    /** Calls the consumer with the id and JSON of every data/NS/TYPE/PATH.json on the classpath whose load conditions hold, in id order. */
    public static void forEachData(String type, BiConsumer<class_2960, JsonObject> consumer) {
        TreeMap<class_2960, JsonObject> found = new TreeMap<>();
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                URI uri = root.toURI();
                FileSystem zip = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, java.util.Map.of()) : null;
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(type);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String path = dir.relativize(file).toString().replace('\\', '/');
                                try (var reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                                    found.put(class_2960.method_60655(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)),
                                            JsonParser.parseReader(reader).getAsJsonObject());
                                }
                            }
                        }
                    }
                } finally {
                    if (zip != null) zip.close();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        found.forEach((id, json) -> {
            if (ResourceConditions.objectMatchesConditions(json)) consumer.accept(id, json);
        });
    }

    /** A player joins from the client: the server player, the client's world and player, and their connection. */
    public class_3222 connect(class_310 client) {
        class_3222 player = new class_3222(this, overworld);
        playerManager.method_14571().add(player);
        overworld.method_8649(player);
        client.field_1687 = new class_638(registryManager);
        client.field_1724 = new class_746(client.field_1687);
        ClientPlayNetworking.connection = player;
        client.field_1761.serverPlayer = player;
        return player;
    }

    /** One server tick: the world's time moves on, then the end-of-tick listeners run. */
    public void tick() {
        overworld.tick();
        playerManager.method_14571().forEach(class_3222::method_14226);
        // Only the end-of-tick event fires; with Fabric on Minecraft, START_SERVER_TICK listeners
        // also run at the start of each tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Runs the task now: the stand-in has one thread. */
    public void execute(Runnable task) {
        // Runs the task at once from any thread; Minecraft runs it directly only on the server
        // thread and otherwise queues it for that thread.
        task.run();
    }
}
