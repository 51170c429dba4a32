// Stand-in for Minecraft: collects problems met while loading or saving; the discarding one drops them.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};
}
