// Stand-in for Minecraft: a scoreboard team, as entities see it.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String getName();
    public boolean isAlliedTo(Team other) { return this == other; }

    public enum Visibility {
        NEVER
    }

    public enum CollisionRule {
        NEVER
    }
}
