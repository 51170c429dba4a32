// Stand-in for Fabric Loader: the loaded mods, which here is the one mod fabric.mod.json describes.
package net.fabricmc.loader.api;

import java.util.Optional;

import net.fabricmc.loader.standin.Launcher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public static FabricLoader getInstance() { return INSTANCE; }

    public Optional<ModContainer> getModContainer(String id) {
        if (!id.equals(Launcher.modString("id"))) return Optional.empty();
        String version = Launcher.modString("version");
        return Optional.of(() -> () -> () -> version);
    }
}
