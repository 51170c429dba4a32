// Stand-in for Minecraft: a level's saved data by type; save() encodes it through each type's codec, and a

package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft, each type's DataFixTypes is ignored, so stored data is parsed as it stands,
 * without upgrading. Everything is kept in one compound tag, keyed by id with a data entry under
 * each, and no files are written.
 */
public class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();
    private final CompoundTag saved;
    public DimensionDataStorage() { this(new CompoundTag()); }
    public DimensionDataStorage(CompoundTag saved) { this.saved = saved.copy(); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        T data = get(type);
        if (data == null) {
            data = type.constructor().get();
            set(type, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> T get(SavedDataType<T> type) {
        T data = (T) cache.get(type);
        if (data == null) {
            Tag tag = saved.getCompoundOrEmpty(type.id().toString()).get("data");
            if (tag == null) return null;
            data = type.codec().parse(NbtOps.INSTANCE, tag)
                    .getOrThrow(m -> new IllegalStateException("Failed to load saved data " + type.id() + ": " + m));
            cache.put(type, data);
        }
        return data;
    }

    private <T extends SavedData> void set(SavedDataType<T> type, T data) {
        cache.put(type, data);
        data.setDirty();
    }

    @SuppressWarnings("unchecked")
    public CompoundTag save() {
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            SavedDataType<SavedData> t = (SavedDataType<SavedData>) type;
            CompoundTag file = new CompoundTag();
            file.put("data", t.codec().encodeStart(NbtOps.INSTANCE, data)
                    .getOrThrow(m -> new IllegalStateException("Failed to save saved data " + type.id() + ": " + m)));
            saved.put(type.id().toString(), file);
            data.setDirty(false);
        });
        return saved.copy();
    }
}
