// Stand-in for Minecraft: a server with the overworld, the nether and the end, a player list and a tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ServerScoreboard scoreboard = new ServerScoreboard();

    public MinecraftServer() {
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerScoreboard getScoreboard() { return scoreboard; }
    private final ReloadableServerRegistries.Holder lootTables = new ReloadableServerRegistries.Holder(null);
    /**
     * The loot holder is built with a null registry lookup, so MODIFY callbacks receive null as
     * their registries argument.
     */
    public ReloadableServerRegistries.Holder reloadableRegistries() { return lootTables; }
    private final ServerTickRateManager tickRateManager = new ServerTickRateManager();
    public ServerTickRateManager tickRateManager() { return tickRateManager; }
    public int getTickCount() { return tickCount; }
    /**
     * Tasks are always queued and run at the start of the next tick(); Minecraft's server runs a
     * task at once when called on its own thread outside another task.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        tickCount++;
        for (ServerLevel level : levels.values()) { level.tick(); }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Only Fabric's SERVER_STOPPED fires; there is no SERVER_STOPPING event and no saving or
     * shutdown of levels and players.
     */
    public void stopServer() { ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this); }
}
