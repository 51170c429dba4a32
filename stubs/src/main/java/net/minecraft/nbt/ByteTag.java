// Stand-in for Minecraft: an NBT byte.
package net.minecraft.nbt;

import java.util.Optional;

public record ByteTag(byte value) implements Tag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
    public byte getId() { return 1; }
    public ByteTag copy() { return this; }
    public Optional<Number> asNumber() { return Optional.of(value); }
}
