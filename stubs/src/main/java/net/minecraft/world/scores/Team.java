// Stand-in for Minecraft: a scoreboard team, as entities see it.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String getName();
    public boolean isAlliedTo(Team other) { return this == other; }

    public enum Visibility {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }

    public enum CollisionRule {
        ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM
    }
}
