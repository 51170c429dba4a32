package com.example.client;

import com.mojang.blaze3d.platform.Window;

import java.nio.FloatBuffer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.system.MemoryStack;

/**
 * Pins {@code options.guiScale} on a computed integer value for the duration of a
 * {@link #lock()} / {@link #unlock()} pair, and re-pins it whenever the window
 * size, the display content scale, or the option value changes between ticks.
 *
 * Designed to be {@code lock()}'d once per screen (init() reruns on every resize) and {@code unlock()}'d from {@code removed()}.
 * Nested locks are reference-counted: only the outermost {@code unlock()} releases the pin
 * and restores the previously saved scale.
 *
 * Enforcement is performed by a {@link ClientTickEvents#END_CLIENT_TICK}
 * listener registered on the first {@code lock()}. The costly {@code resizeGui()}
 * only runs when the window dimensions, the content scale, or the option value
 * actually changes.
 */
public final class GuiScaleLock {

    /** Base scale, multiplied by the display's content scale. */
    private static final int DEFAULT_SCALE = 2;

    /**
     * Minimum logical GUI size the pinned scale must leave available; the
     * scale is lowered until the window provides at least this much.
     */
    private static final int MIN_LOGICAL_WIDTH = 760;
    private static final int MIN_LOGICAL_HEIGHT = 420;

    /** Upper bound on the pinned scale. */
    private static final int MAX_SCALE = 4;

    /**
     * -1 means no saved scale. Any value of 0 or more is restored on the outermost unlock().
     */
    private static int savedGuiScale = -1;
    private static int lockDepth = 0;
    /**
     * Snapshot of the inputs from the last enforce(). While they all still match, the tick
     * listener skips the check.
     */
    private static int lastEnforcedScale = -1;
    private static int lastFbWidth = -1;
    private static int lastFbHeight = -1;
    private static float lastContentScale = -1f;
    private static boolean tickHookRegistered = false;

    private GuiScaleLock() {}

    /** Pin guiScale at the computed target scale until the matching unlock(). */
    public static void lock() {
        // The hook is registered before the depth check, so it exists even for a nested first
        // call. It is never unregistered; it stays idle while the depth is 0.
        registerTickHookOnce();
        // Only the outermost lock saves the user's scale. A nested lock would otherwise save the
        // pinned value.
        if (lockDepth++ > 0) return;

        Minecraft mc = Minecraft.getInstance();
        savedGuiScale = mc.options.guiScale().get();
        enforce();
    }

    /** Releases the outermost lock and restores the user's prior guiScale. */
    public static void unlock() {
        // An unlock() with no matching lock() is ignored, so the depth never goes negative.
        if (lockDepth <= 0) return;
        if (--lockDepth > 0) return;

        Minecraft mc = Minecraft.getInstance();
        // resizeGui() only runs when the restored value differs from the current one.
        if (savedGuiScale >= 0 && mc.options.guiScale().get() != savedGuiScale) {
            mc.options.guiScale().set(savedGuiScale);
            mc.resizeGui();
        }
        savedGuiScale = -1;
        // Clearing the snapshot makes the next lock's tick checks start fresh.
        lastEnforcedScale = -1;
        lastFbWidth = -1;
        lastFbHeight = -1;
        lastContentScale = -1f;
    }

    // ── Tick-rate enforcement ────────────────────────────────────────────────

    private static void registerTickHookOnce() {
        if (tickHookRegistered) return;
        tickHookRegistered = true;
        ClientTickEvents.END_CLIENT_TICK.register(GuiScaleLock::onEndClientTick);
    }

    private static void onEndClientTick(Minecraft mc) {
        if (lockDepth <= 0) return;

        // Read the content scale, window size, and user's option value — all
        // cheap GLFW / Java calls. The expensive resizeGui() only fires
        // when one of them actually changed since last enforce.
        Window window = mc.getWindow();
        int fbWidth = window.getWidth();
        int fbHeight = window.getHeight();
        float contentScale = getContentScale(window);
        int currentOptionScale = mc.options.guiScale().get();

        // A user change to guiScale in options also breaks the match, so the pin is reapplied.
        if (fbWidth == lastFbWidth
            && fbHeight == lastFbHeight
            && contentScale == lastContentScale
            && currentOptionScale == lastEnforcedScale) {
            return;
        }
        enforce();
    }

    private static float getContentScale(Window window) {
        // The buffers live on the LWJGL stack and are freed when the try block exits.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            FloatBuffer xScale = stack.mallocFloat(1);
            FloatBuffer yScale = stack.mallocFloat(1);
            GLFW.glfwGetWindowContentScale(window.handle(), xScale, yScale);
            // Use whichever axis is larger so a non-uniform display scale still works.
            return Math.max(xScale.get(0), yScale.get(0));
        }
    }

    private static void enforce() {
        Minecraft mc = Minecraft.getInstance();
        Window window = mc.getWindow();
        int fbWidth = window.getWidth();
        int fbHeight = window.getHeight();
        float contentScale = getContentScale(window);

        int target = computeTargetScale(fbWidth, fbHeight, contentScale);

        int current = mc.options.guiScale().get();
        if (current != target) {
            mc.options.guiScale().set(target);
            mc.resizeGui();
        }

        // The snapshot is taken even when no resize was needed.
        lastEnforcedScale = target;
        lastFbWidth = fbWidth;
        lastFbHeight = fbHeight;
        lastContentScale = contentScale;
    }

    /**
     * Integer division gives the logical size. For 1280x720 at content scale 1.0: start at 2,
     * 1280/2 = 640 < 760, so the result is 1. For 7680x4320 at 1.0 it climbs 2 → 3 → 4 and stops
     * at MAX_SCALE.
     */
    private static int computeTargetScale(int fbWidth, int fbHeight, float contentScale) {
        // Start from the base scale multiplied by the content scale, rounded
        // and clamped to [1, MAX_SCALE].
        int scale = Math.round(DEFAULT_SCALE * contentScale);
        scale = Math.max(1, Math.min(MAX_SCALE, scale));

        // Walk DOWN until the logical width/height reach the minimum.
        while (scale > 1
            && (fbWidth / scale < MIN_LOGICAL_WIDTH
                || fbHeight / scale < MIN_LOGICAL_HEIGHT)) {
            scale--;
        }

        // Walk UP while the next scale still leaves at least twice the
        // minimum logical width and height.
        while (scale < MAX_SCALE
            && fbWidth / (scale + 1) >= MIN_LOGICAL_WIDTH * 2
            && fbHeight / (scale + 1) >= MIN_LOGICAL_HEIGHT * 2) {
            scale++;
        }

        return scale;
    }
}
