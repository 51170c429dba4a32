// Stand-in for Fabric Loader: the common entrypoint a mod names as "main" in fabric.mod.json.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
