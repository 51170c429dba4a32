// Stand-in for Minecraft: a named team of scoreboard names; its settings are not kept.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    public PlayerTeam(String name) { this.name = name; }

    @Override
    public String getName() { return name; }
    public Collection<String> getPlayers() { return players; }
    /**
     * Minecraft's team keeps each of these settings, while each call here does nothing.
     */
    public void setAllowFriendlyFire(boolean allow) { }
    public void setSeeFriendlyInvisibles(boolean see) { }
    public void setCollisionRule(CollisionRule rule) { }
    public void setColor(Optional<TeamColor> color) { }
    public void setNameTagVisibility(Visibility visibility) { }
}
