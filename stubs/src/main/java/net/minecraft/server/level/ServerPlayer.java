// Stand-in for Minecraft: a player on the server, with a recording connection and chat.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ServerPlayer extends Player {
    public record SystemMessage(Component message, boolean overlay) {
    }

    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final String name;
    private final List<SystemMessage> systemMessages = new ArrayList<>();
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.server = server;
        this.name = name;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); }

    @Override
    protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); }
    public ServerStatsCounter getStats() { return stats; }

    @Override
    public void awardStat(Stat<?> stat, int amount) { stats.increment(stat, amount); }
    /**
     * This is always false in this stub, while in Minecraft it depends on the player's game mode.
     */
    public boolean isSpectator() { return false; }
    public String getScoreboardName() { return name; }
    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    /**
     * Messages are recorded in systemMessages rather than being sent to the client as a chat
     * packet.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        systemMessages.add(new SystemMessage(message, overlay));
    }

    public List<SystemMessage> systemMessages() { return systemMessages; }
}
