// Stand-in for Minecraft: an NBT long.
package net.minecraft.nbt;

import java.util.Optional;

public record LongTag(long value) implements Tag {
    public static LongTag valueOf(long value) { return new LongTag(value); }
    public byte getId() { return 4; }
    public LongTag copy() { return this; }
    public Optional<Number> asNumber() { return Optional.of(value); }
}
