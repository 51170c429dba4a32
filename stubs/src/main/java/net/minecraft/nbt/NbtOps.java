// Stand-in for Minecraft: lets codecs read and write NBT.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    public Tag createInt(int value) { return IntTag.valueOf(value); }
    public Tag createLong(long value) { return LongTag.valueOf(value); }
    public Tag createFloat(float value) { return FloatTag.valueOf(value); }
    public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }
    public Tag createString(String value) { return StringTag.valueOf(value); }

    public Tag createList(List<Tag> values) {
        ListTag list = new ListTag();
        list.addAll(values);
        return list;
    }

    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::put);
        return tag;
    }

    private static <R> DataResult<R> of(Optional<R> value, String what, Tag input) {
        return value.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Not " + what + ": " + input));
    }

    public DataResult<Number> getNumberValue(Tag input) { return of(input.asNumber(), "a number", input); }
    public DataResult<Boolean> getBooleanValue(Tag input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    public DataResult<String> getStringValue(Tag input) { return of(input.asString(), "a string", input); }
    /**
     * Only a ListTag reads as a list here, while Minecraft's NbtOps also reads byte, int and long
     * array tags as lists.
     */
    public DataResult<List<Tag>> getList(Tag input) { return of(input.asList().map(l -> (List<Tag>) l), "a list", input); }

    public DataResult<Map<String, Tag>> getMap(Tag input) {
        return of(input.asCompound().map(c -> {
            Map<String, Tag> map = new LinkedHashMap<>();
            for (String key : c.keySet()) map.put(key, c.get(key));
            return map;
        }), "a map", input);
    }
}
