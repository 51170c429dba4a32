// Stand-in for Minecraft: the players on a server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import java.util.UUID;

/**
 * Minecraft adds a joining player through placeNewPlayer with a connection; here addPlayer builds
 * the player from a name.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer addPlayer(ServerLevel level, String name) {
        ServerPlayer player = new ServerPlayer(server, level, name);
        players.add(player);
        level.addFreshEntity(player);
        return player;
    }

    /**
     * Unlike Minecraft, removal saves nothing and tells no other players; it only drops the player
     * from the list and discards it.
     */
    public void remove(ServerPlayer player) { players.remove(player); player.discard(); }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer player : players) { if (player.getUUID().equals(uuid)) return player; }
        return null;
    }
}
