// Stand-in for Minecraft: an NBT value (compound, list, number or string).
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    byte getId();
    Tag copy();
    default Optional<Number> asNumber() { return Optional.empty(); }
    default Optional<String> asString() { return Optional.empty(); }
    default Optional<CompoundTag> asCompound() { return Optional.empty(); }
    default Optional<ListTag> asList() { return Optional.empty(); }
}
