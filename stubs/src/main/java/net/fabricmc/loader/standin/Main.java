// Stand-in for Fabric Loader: the start: boots the mod in the stand-in host and runs a stand-in server.
package net.fabricmc.loader.standin;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = Launcher.boot();
        Thread.currentThread().setContextClassLoader(loader);
        Launcher.initializeMod();
        // The server part names the game's classes, so it must come through the transforming loader.
        Class.forName("net.fabricmc.loader.standin.server.StartServer", true, loader)
                .asSubclass(Runnable.class).getDeclaredConstructor().newInstance().run();
    }
}
