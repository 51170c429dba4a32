// Stand-in for Minecraft: a named team of scoreboard names with its settings.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;
    private CollisionRule collisionRule = CollisionRule.ALWAYS;
    private Optional<TeamColor> color = Optional.empty();
    private Visibility nameTagVisibility = Visibility.ALWAYS;
    public PlayerTeam(String name) { this.name = name; }

    @Override
    public String getName() { return name; }
    public Collection<String> getPlayers() { return players; }
    public void setAllowFriendlyFire(boolean allow) { allowFriendlyFire = allow; }
    public void setSeeFriendlyInvisibles(boolean see) { seeFriendlyInvisibles = see; }
    public void setCollisionRule(CollisionRule rule) { collisionRule = rule; }
    public void setColor(Optional<TeamColor> color) { this.color = color; }
    public void setNameTagVisibility(Visibility visibility) { nameTagVisibility = visibility; }
}
