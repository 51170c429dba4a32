// Stand-in for Minecraft: reads saved values from a compound tag.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput extends ValueInput {
    private TagValueInput(CompoundTag tag) { super(tag); }

    public static TagValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        return new TagValueInput(tag);
    }
}
