// Stand-in for Minecraft: the start's server: three worlds and one player, ticked, then what the mod registered.
package net.fabricmc.loader.standin.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Loaded through the transforming loader by {@link net.fabricmc.loader.standin.Main}, after the entrypoints ran. */
public final class StartServer implements Runnable {
    private static final int TICKS = 20;

    @Override
    public void run() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.getPlayerList().addPlayer(server.overworld(), "Adventurer");
        for (int i = 0; i < TICKS; i++) {
            server.tick();
        }
        List<String> levels = new ArrayList<>();
        for (ServerLevel level : server.getAllLevels()) {
            levels.add(level.dimension().identifier() + " (game time " + level.getGameTime() + ")");
        }
        System.out.println("Server ticked " + server.getTickCount() + " times: " + String.join(", ", levels)
                + "; player " + player.getScoreboardName() + " in " + player.level().dimension().identifier());
        System.out.println("Registered by adventurermod:");
        for (Field field : BuiltInRegistries.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Registry.class) {
                try {
                    print((Registry<?>) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        server.stopServer();
    }

    private static void print(Registry<?> registry) {
        String ids = registry.keySet().stream().filter(id -> id.getNamespace().equals("adventurermod"))
                .sorted().map(Object::toString).collect(Collectors.joining(", "));
        if (!ids.isEmpty()) {
            System.out.println("  " + registry.key().identifier() + ": " + ids);
        }
    }
}
