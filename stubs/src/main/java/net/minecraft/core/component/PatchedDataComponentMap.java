// Stand-in for Minecraft: a stack's components, its own values over the item's prototype.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PatchedDataComponentMap extends DataComponentMap {
    private static final Object REMOVED = new Object();
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Object> patch;
    public PatchedDataComponentMap(DataComponentMap prototype) { this(prototype, new LinkedHashMap<>()); }

    private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Object> patch) {
        super(new HashMap<>());
        this.prototype = prototype;
        this.patch = patch;
        rebuild();
    }

    private void rebuild() {
        map.clear();
        map.putAll(prototype.map);
        patch.forEach((type, value) -> {
            if (value == REMOVED) map.remove(type);
            else map.put(type, value);
        });
    }

    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (value == null) {
            if (prototype.has(type)) patch.put(type, REMOVED);
            else patch.remove(type);
        } else if (Objects.equals(prototype.get(type), value)) {
            patch.remove(type);
        } else {
            patch.put(type, value);
        }
        rebuild();
        return old;
    }

    public Map<DataComponentType<?>, Object> patch() {
        Map<DataComponentType<?>, Object> out = new LinkedHashMap<>();
        patch.forEach((type, value) -> out.put(type, value == REMOVED ? null : value));
        return out;
    }

    public PatchedDataComponentMap copy() { return new PatchedDataComponentMap(prototype, new LinkedHashMap<>(patch)); }

    @Override
    public boolean equals(Object o) {
        return o instanceof PatchedDataComponentMap p && p.prototype == prototype && p.patch.equals(patch);
    }

    @Override
    public int hashCode() { return patch.hashCode(); }
}
