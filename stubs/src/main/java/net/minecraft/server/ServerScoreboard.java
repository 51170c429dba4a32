// Stand-in for Minecraft: the server's scoreboard (no syncing to clients here).
package net.minecraft.server;

import net.minecraft.world.scores.Scoreboard;

public class ServerScoreboard extends Scoreboard {
}
