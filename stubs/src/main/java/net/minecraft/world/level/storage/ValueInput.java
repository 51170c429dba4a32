// Stand-in for Minecraft: where a block entity or entity reads its saved values (backed by a CompoundTag).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

import java.util.Optional;

public class ValueInput {
    private final CompoundTag tag;
    public ValueInput(CompoundTag tag) { this.tag = tag; }
    public <T> Optional<T> read(String key, Codec<T> codec) { return tag.read(key, codec); }
    public Optional<ValueInput> child(String key) { return tag.getCompound(key).map(ValueInput::new); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
    public Optional<String> getString(String key) { return tag.getString(key); }
    public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
}
