package com.example;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The client side of the version check. There is no update server to ask, so it checks the one
 * thing the client knows: which Adventurer Mod version it runs. That goes into the log each time a
 * world is joined, so a bug report shows which build met which world.
 */
public final class VersionCheckClient {
    private VersionCheckClient() {}

    public static void registerClient() {
        String version = FabricLoader.getInstance().getModContainer("adventurermod")
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                ExampleMod.LOGGER.info("[VersionCheck] Adventurer Mod {} joined a world.", version));
    }
}
