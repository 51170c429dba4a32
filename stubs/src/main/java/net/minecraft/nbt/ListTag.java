// Stand-in for Minecraft: an NBT list.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    public byte getId() { return 9; }

    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.copy());
        return copy;
    }

    public Optional<ListTag> asList() { return Optional.of(this); }
    public Tag get(int index) { return list.get(index); }
    /**
     * set and remove throw UnsupportedOperationException here; Minecraft's ListTag supports them.
     */
    public void add(int index, Tag tag) { list.add(index, tag); }
    public int size() { return list.size(); }
}
