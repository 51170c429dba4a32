// Stand-in for Minecraft: an NBT float.
package net.minecraft.nbt;

import java.util.Optional;

public record FloatTag(float value) implements Tag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public byte getId() { return 5; }
    public FloatTag copy() { return this; }
    public Optional<Number> asNumber() { return Optional.of(value); }
}
