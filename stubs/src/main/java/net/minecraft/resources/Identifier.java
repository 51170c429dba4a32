// Stand-in for Minecraft: a namespaced id (namespace:path).
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class Identifier implements Comparable<Identifier> {
    public static final Codec<Identifier> CODEC = Codec.STRING.comapFlatMap(s -> {
        Identifier id = tryParse(s);
        return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid id: " + s);
    }, Identifier::toString);
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        if (!valid(namespace, false) || !valid(path, true)) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String s, boolean slash) {
        if (s.isEmpty()) return false;
        for (char c : s.toCharArray()) {
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || slash && c == '/')) return false;
        }
        return true;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

    public static Identifier parse(String id) {
        int i = id.indexOf(':');
        // For an id with a leading colon such as ":stone", this stub keeps an empty namespace and
        // throws IllegalArgumentException, while Minecraft's parse falls back to the minecraft
        // namespace.
        return i < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, i), id.substring(i + 1));
    }

    public static Identifier tryParse(String id) {
        try {
            return parse(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public int compareTo(Identifier o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
