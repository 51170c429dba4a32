// Stand-in for Minecraft: the client: its player, level, options, GUI and game mode; the host's part joins and ticks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Entity crosshairPickEntity;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Font font = new Font();
    private Window window;
    private ServerPlayer connectedTo;
    public static Minecraft getInstance() { return INSTANCE; }

    public void joinWorld(ServerPlayer serverPlayer) {
        gui.setScreen(null);
        level = new ClientLevel();
        player = new LocalPlayer(level, serverPlayer.getInventory());
        level.addFreshEntity(player);
        gameMode = new MultiPlayerGameMode();
        ClientPlayNetworking.connect(serverPlayer);
        connectedTo = serverPlayer;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(), new PacketSender() {}, this);
    }

    public Window getWindow() { return window != null ? window : (window = new Window(854, 480)); }
    /**
     * Ignores the window and guiScale: the open screen is just re-initialised at the fixed GUI
     * size.
     */
    public void resizeGui() { if (gui.screen() != null) gui.screen().init(Gui.WIDTH, Gui.HEIGHT); }

    /** The attack key swings the arm, at air too: the server gets a swing packet. */
    public void tick() {
        if (level != null) level.tickTime();
        // Each queued attack click only swings, even when crosshairPickEntity is set, where
        // Minecraft would attack that entity.
        while (options.keyAttack.consumeClick())
            connectedTo.connection.handleAnimate(new ServerboundSwingPacket(InteractionHand.MAIN_HAND));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
