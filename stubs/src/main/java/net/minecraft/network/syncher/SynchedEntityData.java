// Stand-in for Minecraft: an entity's values synced to clients, by id (ids are plain ints here).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SynchedEntityData {
    public record DataValue<T>(int id, T value) {
    }

    private final Map<Integer, DataValue<?>> values = new TreeMap<>();
    public <T> void set(int id, T value) { values.put(id, new DataValue<>(id, value)); }

    public List<DataValue<?>> getNonDefaultValues() {
        return values.isEmpty() ? null : new ArrayList<>(values.values());
    }
}
