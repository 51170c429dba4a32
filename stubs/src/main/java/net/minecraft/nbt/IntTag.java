// Stand-in for Minecraft: an NBT int.
package net.minecraft.nbt;

import java.util.Optional;

public record IntTag(int value) implements Tag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public byte getId() { return 3; }
    public IntTag copy() { return this; }
    public Optional<Number> asNumber() { return Optional.of(value); }
}
