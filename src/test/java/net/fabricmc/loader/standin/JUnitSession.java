// Stand-in for Fabric Loader: runs every JUnit test inside the launcher, mixins applied and the mod initialized.
package net.fabricmc.loader.standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class JUnitSession implements LauncherSessionListener {
    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        previous = Thread.currentThread().getContextClassLoader();
        // Jupiter loads the test classes through the context loader, so they see the transformed game.
        Thread.currentThread().setContextClassLoader(Launcher.boot());
        Launcher.initializeMod();
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(previous);
    }
}
