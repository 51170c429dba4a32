package com.example;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;

/** No update server to ask, so it logs the running version on each join for bug reports. */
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
