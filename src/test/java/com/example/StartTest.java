/*
 * Runs the launcher and the server entry point once. It checks that the main entrypoint is the mod
 * class, that the mixin interface is applied to EnderMan, and that the printed report names all
 * three dimensions at game time 20 and the iron frame id.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import com.example.mixin.EndermanTeleportInvoker;
import net.fabricmc.loader.standin.*;
import net.minecraft.world.entity.monster.EnderMan;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startCreatesEntrypointsAppliesMixinsAndRunsTheServer() throws Exception {
        assertInstanceOf(ExampleMod.class, Launcher.entrypoints("main").get(0));
        assertTrue(EndermanTeleportInvoker.class.isAssignableFrom(EnderMan.class));

        // Standard output is swapped for a buffer and restored in finally, even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Server ticked 20 times: minecraft:overworld (game time 20), minecraft:the_nether"
                + " (game time 20), minecraft:the_end (game time 20); player Adventurer in minecraft:overworld"));
        assertTrue(printed.toString().contains("adventurermod:iron_frame"));
    }
}
