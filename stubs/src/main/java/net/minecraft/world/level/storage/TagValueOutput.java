// Stand-in for Minecraft: writes saved values into a compound tag.
package net.minecraft.world.level.storage;

import net.minecraft.util.ProblemReporter;

public class TagValueOutput extends ValueOutput {
    private TagValueOutput() {
    }

    public static TagValueOutput createWithoutContext(ProblemReporter reporter) { return new TagValueOutput(); }
}
