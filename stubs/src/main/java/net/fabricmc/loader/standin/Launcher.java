// Stand-in for Fabric Loader: reads fabric.mod.json, applies the mod's mixins and calls its entrypoints.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/** Boots once per JVM: the start ({@link Main}) and the JUnit session both go through here. */
public final class Launcher {
    private static final Logger LOGGER = LoggerFactory.getLogger("FabricLoader");
    private static TransformingClassLoader loader;
    private static Map<?, ?> modJson;
    private static final Map<String, List<Object>> ENTRYPOINTS = new LinkedHashMap<>();

    private Launcher() {
    }

    /** Reads fabric.mod.json, boots Mixin with the mod's configs and returns the transforming loader. */
    public static synchronized ClassLoader boot() {
        if (loader != null) {
            return loader;
        }
        byte[] json = resource("fabric.mod.json");
        modJson = (Map<?, ?>) new Json(new String(json, StandardCharsets.UTF_8)).value();
        loader = new TransformingClassLoader(Launcher.class.getClassLoader());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (Object config : list(modJson.get("mixins"))) {
            Mixins.addConfiguration((String) config);
        }
        // Without these phase moves Mixin never selects the configs and silently applies nothing.
        MixinServiceStandIn.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        MixinServiceStandIn.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        loader.setTransformer(MixinServiceStandIn.transformerFactory.createTransformer());
        LOGGER.info("Loaded mod {} with mixins {}", modJson.get("id"), modJson.get("mixins"));
        return loader;
    }

    static ClassLoader loader() {
        return loader;
    }

    /** Creates the main and client entrypoints through the transforming loader and calls each once. */
    public static synchronized void initializeMod() {
        boot();
        if (!ENTRYPOINTS.isEmpty()) {
            return;
        }
        // As the game does before Fabric calls the entrypoints: the vanilla registry entries first.
        try {
            Class.forName("net.minecraft.core.registries.BuiltInRegistries", true, loader)
                    .getMethod("bootStrap").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bootstrap the game's registries", e);
        }
        for (Object entrypoint : create("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : create("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
    }

    /** A top-level string of fabric.mod.json ("id", "version"), or null. */
    public static String modString(String key) {
        boot();
        return modJson.get(key) instanceof String value ? value : null;
    }

    /** The entrypoint instances created for a key of fabric.mod.json's "entrypoints". */
    public static List<Object> entrypoints(String key) {
        return ENTRYPOINTS.getOrDefault(key, List.of());
    }

    private static List<Object> create(String key) {
        List<Object> created = new ArrayList<>();
        ENTRYPOINTS.put(key, created);
        Object all = modJson.get("entrypoints");
        for (Object name : list(all instanceof Map<?, ?> map ? map.get(key) : null)) {
            try {
                created.add(Class.forName((String) name, true, loader).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return created;
    }

    private static List<?> list(Object value) {
        return value instanceof List<?> l ? l : List.of();
    }

    /** The untransformed bytes of a class, from the launcher's class path; null if it has none. */
    static byte[] classBytes(String name) {
        return resource(name.replace('.', '/') + ".class");
    }

    public static byte[] resource(String path) {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Just enough JSON for fabric.mod.json and loot tables: objects, arrays, strings; other values stay text. */
    public static final class Json {
        private final String s;
        private int i;

        public Json(String s) {
            this.s = s;
        }

        public Object value() {
            skipSpace();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<Object, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                i++;
                skipSpace();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) {
                    i++;
                    return c == '{' ? map : list;
                }
                do {
                    Object v = value();
                    if (c == '{') {
                        skipSpace();
                        i++; // the ':'
                        map.put(v, value());
                    } else {
                        list.add(v);
                    }
                    skipSpace();
                } while (s.charAt(i++) == ','); // reads the ',' or the closing bracket
                return c == '{' ? map : list;
            }
            StringBuilder b = new StringBuilder();
            if (c == '"') {
                while ((c = s.charAt(++i)) != '"') {
                    b.append(c);
                }
                i++;
                return b.toString();
            }
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                b.append(s.charAt(i++));
            }
            return b.toString();
        }

        private void skipSpace() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
