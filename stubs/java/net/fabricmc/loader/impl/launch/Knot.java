// Stand-in for Fabric Loader's Knot launcher: calls the fabric.mod.json entrypoints, then hands over to a main class.
package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Runs each fabric.mod.json's entrypoints through the system class loader, which must be
 * KnotClassLoader, then audits every mixin target and calls the named main class with the
 * remaining arguments. init() runs once, and after a failure every later call rethrows that
 * failure.
 */
public final class Knot {
    private static boolean initialized;
    private static Throwable failure;

    private Knot() {
    }

    public static void main(String[] args) {
        try {
            init();
            System.out.println("[Knot] mixin configs: " + KnotClassLoader.ADDED_CONFIGS);
            // Loads every mixin target now, so a mixin that cannot apply fails here rather than later.
            org.spongepowered.asm.mixin.MixinEnvironment.getCurrentEnvironment().audit();
            System.out.println("[Knot] every mixin target loaded and transformed");
            String mainClass = args.length > 0 ? args[0] : System.getProperty("fabric.gameMain", "net.minecraft.client.main.Main");
            String[] rest = args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : new String[0];
            Class<?> target;
            try {
                target = Class.forName(mainClass, false, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("[Knot] main class " + mainClass + " not found; nothing to hand over to");
                System.exit(args.length > 0 ? 1 : 0);
                return;
            }
            Method main = target.getMethod("main", String[].class);
            if (!Modifier.isStatic(main.getModifiers())) throw new NoSuchMethodException(mainClass + ".main is not static");
            main.setAccessible(true);
            main.invoke(null, (Object) rest);
        } catch (Throwable t) {
            (t instanceof InvocationTargetException ? t.getCause() : t).printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    /** Calls every "main" entrypoint, then every "client" one (and finds the "fabric-datagen" ones when fabric.datagen=true); once. */
    public static synchronized void init() {
        if (failure != null) throw new IllegalStateException("Knot.init() failed before", failure);
        if (initialized) return;
        try {
            callEntrypoints();
            initialized = true;
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        }
    }

    private static void callEntrypoints() {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        if (!(loader instanceof KnotClassLoader)) {
            throw new IllegalStateException("The system class loader is not the Knot stand-in: run java with -Djava.system.class.loader="
                + KnotClassLoader.class.getName() + " -Xlog:cds=off");
        }
        List<JsonObject> mods = modJsons();
        // An entrypoint that throws stops the rest here, unlike Fabric Loader, which runs the
        // whole stage and then throws one exception carrying every failure.
        for (String name : entrypoints(mods, "main")) invoke(loader, name, "onInitialize");
        for (String name : entrypoints(mods, "client")) invoke(loader, name, "onInitializeClient");
        if ("true".equals(System.getProperty("fabric.datagen"))) {
            for (String name : entrypoints(mods, "fabric-datagen")) {
                newInstance(loader, name);
                System.out.println("[Knot] found fabric-datagen entrypoint " + name);
            }
        }
    }

    /** The mixin configs named by every fabric.mod.json on the class path. */
    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            if (!(mod.get("mixins") instanceof JsonArray mixins)) continue;
            for (JsonElement e : mixins) {
                configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return configs;
    }

    private static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = MixinService.parent().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return mods;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (!(mod.get("entrypoints") instanceof JsonObject entrypoints)) continue;
            if (!(entrypoints.get(key) instanceof JsonArray array)) continue;
            for (JsonElement e : array) {
                // Only the value string is used: an adapter key is ignored, and a Class::member
                // reference is taken as a class name, which Fabric's default adapter would split.
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return names;
    }

    private static Object newInstance(ClassLoader loader, String name) {
        try {
            var constructor = Class.forName(name, true, loader).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new RuntimeException("entrypoint " + name + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create entrypoint " + name, e);
        }
    }

    private static void invoke(ClassLoader loader, String name, String method) {
        Object instance = newInstance(loader, name);
        try {
            Method m = instance.getClass().getMethod(method);
            m.setAccessible(true);
            m.invoke(instance);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("entrypoint " + name + "." + method + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot call entrypoint " + name + "." + method, e);
        }
    }
}
