// Stand-in for Minecraft: the teams of a world and who is in which (one team per member).
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOfMember = new HashMap<>();
    public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }

    public PlayerTeam addPlayerTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    public void removePlayerTeam(PlayerTeam team) {
        teams.remove(team.getName());
        team.getPlayers().forEach(teamOfMember::remove);
        team.getPlayers().clear();
    }

    public boolean addPlayerToTeam(String member, PlayerTeam team) {
        PlayerTeam old = teamOfMember.put(member, team);
        // Adding a member to the team it is already on returns false here, because the set already
        // holds it; Minecraft first takes the member off that team, adds it again and returns
        // true.
        if (old != null && old != team) old.getPlayers().remove(member);
        return team.getPlayers().add(member);
    }

    public void removePlayerFromTeam(String member, PlayerTeam team) {
        if (teamOfMember.get(member) != team) throw new IllegalStateException("Player is either on another team or not on any team.");
        teamOfMember.remove(member);
        team.getPlayers().remove(member);
    }

    public PlayerTeam getPlayersTeam(String member) { return teamOfMember.get(member); }
}
