// Stand-in for Fabric Loader's Knot class loader: child-first for game and mod packages, passing each class it defines through Mixin.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Defines classes under the listed package prefixes itself, from bytes its parent finds, after
 * Mixin transforms them; other names and all resources go to the parent. The first such class
 * boots Mixin lazily, and a class defined during that boot gets no mixins.
 */
public class KnotClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private static final String[] CHILD_FIRST = {
        "net.minecraft.", "net.dordanex.", "moriyashiine.", "net.fabricmc.", "com.mojang.", "eu.midnightdust."
    };
    private static final Object BOOT_LOCK = new Object();
    private static volatile IMixinTransformer transformer;
    private static boolean booting;
    private static Throwable bootFailure;
    /** The mixin configs given to Mixin (Mixins.getConfigs() is emptied once they are selected). */
    static final List<String> ADDED_CONFIGS = new CopyOnWriteArrayList<>();

    private final Map<String, ProtectionDomain> domains = new ConcurrentHashMap<>();

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
    }

    static boolean isChildFirst(String name) {
        if (name.startsWith("net.fabricmc.loader.impl.")) return false;
        for (String prefix : CHILD_FIRST) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isChildFirst(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                String path = name.replace('.', '/') + ".class";
                URL url = getParent().getResource(path);
                if (url == null) return super.loadClass(name, resolve);
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                IMixinTransformer t = transformer();
                if (t != null) bytes = t.transformClassBytes(name, name, bytes);
                else System.err.println("[Knot] " + name + " was loaded while Mixin was booting: no mixin applies to it");
                c = defineClass(name, bytes, 0, bytes.length, domain(url, path));
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** Whether this loader has already loaded (or been asked for) the class. */
    public boolean isClassLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    public URL getResource(String name) {
        return getParent().getResource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return getParent().getResources(name);
    }

    private ProtectionDomain domain(URL url, String path) {
        String s = url.toString();
        String root = s.endsWith(path) ? s.substring(0, s.length() - path.length()) : s;
        if (root.startsWith("jar:") && root.endsWith("!/")) root = root.substring(4, root.length() - 2);
        return domains.computeIfAbsent(root, r -> {
            try {
                return new ProtectionDomain(new CodeSource(URI.create(r).toURL(), (Certificate[]) null), null, this, null);
            } catch (IOException | IllegalArgumentException e) {
                return new ProtectionDomain(null, null, this, null);
            }
        });
    }

    /** Boots Mixin once, on the first class this loader defines; null while booting (no re-entry). */
    private static IMixinTransformer transformer() {
        IMixinTransformer t = transformer;
        if (t != null) return t;
        synchronized (BOOT_LOCK) {
            if (transformer != null || booting) return transformer;
            if (bootFailure != null) throw new IllegalStateException("Mixin failed to boot", bootFailure);
            booting = true;
            try {
                System.setProperty("mixin.service", MixinService.class.getName());
                MixinBootstrap.init();
                // The side is fixed at CLIENT, whereas Fabric Loader follows the launch
                // environment.
                for (MixinEnvironment.Phase phase : new MixinEnvironment.Phase[] {
                        MixinEnvironment.Phase.PREINIT, MixinEnvironment.Phase.INIT, MixinEnvironment.Phase.DEFAULT}) {
                    MixinEnvironment.getEnvironment(phase).setSide(MixinEnvironment.Side.CLIENT);
                }
                for (String config : Knot.mixinConfigs()) {
                    Mixins.addConfiguration(config);
                    ADDED_CONFIGS.add(config);
                }
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
                transformer = MixinService.createTransformer();
                return transformer;
            } catch (Throwable e) {
                bootFailure = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                throw new IllegalStateException("Mixin failed to boot", bootFailure);
            } finally {
                booting = false;
            }
        }
    }
}
