/*
 * Registers eight key mappings under one category and, at the end of every client tick, turns
 * their queued presses into network payloads sent to the server. The two drake keys send only
 * while the local player is the drake's controlling passenger, and their presses are thrown away
 * otherwise. The dash key sends a direction byte together with the player's yaw and pitch, and the
 * codex key either closes the open codex screen or asks for it to be opened. Apart from the keys,
 * holding use with the psychic skill in either tier-2 slot sends a rate-limited psychic packet.
 * The key fields stay null until register() runs.
 */
package com.example.client;

import com.example.PlayerData;
import com.example.Skill;
import com.example.entity.NightstalkerDrakeEntity;
import com.example.network.DashPacket;
import com.example.network.DrakeCycleMountedAttackPayload;
import com.example.network.DrakeMountedAttackPayload;
import com.example.network.FirstSpellPacket;
import com.example.network.FirstSpellPacketB;
import com.example.network.PsychicControlPacket;
import com.example.network.SecondSpellPacket;
import com.example.network.SecondSpellPacketB;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import org.lwjgl.glfw.GLFW;

public class AdventurerKeybindings {

    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("adventurermod", "main")
    );

    // ── Psychic use-key rate limit ─────────────────────────────────────────────
    private static long lastPsychicClickMs = 0;

    // ── Keybind fields ─────────────────────────────────────────────────────────
    public static KeyMapping FIRST_SPELL_KEY;
    public static KeyMapping SECOND_SPELL_KEY;
    public static KeyMapping FIRST_SPELL_KEY_B;
    public static KeyMapping SECOND_SPELL_KEY_B;
    public static KeyMapping DASH_KEY;
    public static KeyMapping CODEX_KEY;
    public static KeyMapping MOUNTED_ATTACK_KEY;
    public static KeyMapping CYCLE_MOUNTED_ATTACK_KEY;

    /**
     * Each mapping is stored in its field only after the helper registers it, and the tick
     * listener reads those fields. Calling this again would add a second tick listener.
     */
    public static void register() {

        FIRST_SPELL_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.first_spell",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                CATEGORY));

        SECOND_SPELL_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.second_spell",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_R,
                CATEGORY));

        FIRST_SPELL_KEY_B = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.first_spell_b",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_H,
                CATEGORY));

        SECOND_SPELL_KEY_B = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.second_spell_b",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_J,
                CATEGORY));

        DASH_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.dash",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_C,
                CATEGORY));

        CODEX_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.codex",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_K,
                CATEGORY));

        // P — mounted Nightstalker Drake attack
        MOUNTED_ATTACK_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.mounted_attack",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_P,
                CATEGORY));

        // O — cycle the Drake's mounted attack
        CYCLE_MOUNTED_ATTACK_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.adventurermod.cycle_mounted_attack",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_O,
                CATEGORY));

        // ── Client tick listener ───────────────────────────────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Every branch below reads the local player, so nothing is sent while there is none.
            if (client.player == null)
                return;

            // ── Nightstalker Drake mounted keys (only while controlling it) ───
            Entity ridden = client.player.getVehicle();
            // These clicks are only sent while the player rides the Drake as its controlling
            // passenger. A passenger who is not steering sends nothing.
            if (ridden instanceof NightstalkerDrakeEntity drake
                    && drake.getControllingPassenger() == client.player) {
                // consumeClick returns true once for each queued press, so two presses within one
                // tick send two payloads.
                while (MOUNTED_ATTACK_KEY.consumeClick()) {
                    ClientPlayNetworking.send(new DrakeMountedAttackPayload());
                }
                while (CYCLE_MOUNTED_ATTACK_KEY.consumeClick()) {
                    ClientPlayNetworking.send(new DrakeCycleMountedAttackPayload());
                }
            } else {
                // Presses made while not steering are dropped, so they aren't replayed once steering.
                while (MOUNTED_ATTACK_KEY.consumeClick()) { }
                while (CYCLE_MOUNTED_ATTACK_KEY.consumeClick()) { }
            }

            // ── Spells / dash / codex ─────────────────────────────────────────
            while (FIRST_SPELL_KEY.consumeClick())
                ClientPlayNetworking.send(new FirstSpellPacket());
            while (SECOND_SPELL_KEY.consumeClick())
                ClientPlayNetworking.send(new SecondSpellPacket());
            while (FIRST_SPELL_KEY_B.consumeClick())
                ClientPlayNetworking.send(new FirstSpellPacketB());
            while (SECOND_SPELL_KEY_B.consumeClick())
                ClientPlayNetworking.send(new SecondSpellPacketB());
            // Dash reads the movement keys at the moment each queued press is handled, not when
            // the press happened.
            while (DASH_KEY.consumeClick()) {
                LocalPlayer player = client.player;
                boolean fwd = client.options.keyUp.isDown();
                boolean back = client.options.keyDown.isDown();
                boolean left = client.options.keyLeft.isDown();
                boolean right = client.options.keyRight.isDown();

                // The codes are 0 forward, 1 back, 2 left and 3 right. Forward beats every other
                // key, and back beats the strafe keys. Holding left and right together, or no key
                // at all, leaves 0. For example, holding S and A gives 1.
                byte dir = 0; // Default Forward
                if (fwd)
                    dir = 0;
                else if (back)
                    dir = 1;
                else if (left && !right)
                    dir = 2;
                else if (right && !left)
                    dir = 3;

                // Yaw and pitch are read from the player at the moment of sending.
                ClientPlayNetworking.send(new DashPacket(dir, player.getYRot(), player.getXRot()));
            }
            while (CODEX_KEY.consumeClick()) {
                // Toggle: if the screen is already open, close it. Otherwise request open.
                if (client.gui.screen() instanceof AdventurerCodexScreen) {
                    client.gui.setScreen(null);
                } else {
                    AdventurerCodexOpener.requestOpen();
                }
            }

            // ── Psychic control ───────────────────────────────────────────────
            //
            // While the use-key is held (and no item is being used), send a
            // PsychicControlPacket at most once every 200 ms, flagged with
            // whether the player is sneaking.

            PlayerData psychData = ClientPlayerData.get();
            // The skill is checked in the client-side copy of the player data, and either tier-2
            // slot is enough.
            boolean hasPsychic = psychData.getSkillTier2() == Skill.PSYCHIC
                    || psychData.getSkillTier2B() == Skill.PSYCHIC;
            if (hasPsychic) {
                // Skipped while an item is in use, so holding use for an item does not also send
                // psychic packets.
                if (client.options.keyUse.isDown() && !client.player.isUsingItem()) {
                    long now = System.currentTimeMillis();
                    // Example: if the last send was at 1000 ms, ticks at 1050, 1100 and 1150 send
                    // nothing and the tick at 1200 sends. At 20 ticks per second that is about one
                    // packet every fourth tick. The timestamp is not reset when the key is
                    // released, so a quick re-press also waits out the 200 ms.
                    if (now - lastPsychicClickMs >= 200L) {
                        lastPsychicClickMs = now;

                        // Sneaking sets the packet's pull flag.
                        boolean pull = client.player.isShiftKeyDown();

                        // The pull flag is true while the player is sneaking.
                        ClientPlayNetworking.send(new PsychicControlPacket(pull));
                    }
                }
            }
        });
    }
}
