/*
 * Exercises the client key bindings, the guide screen, the codex and the HUD elements against a
 * new server, overworld and player, with the client joined to that player. Keys are pressed and
 * released before one client tick, and what the client sends is read from Fabric's shared SENT
 * list, which the constructor clears after joining. Movement is checked on the server player.
 * Drawing is captured through a recording GuiGraphics, whose entries the helpers reduce to the
 * drawn values.
 */
package com.example.client;

import static com.example.ModMobEffects.*;
import static com.example.client.AdventurerKeybindings.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.*;
import com.example.entity.*;
import com.example.network.*;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Keys, HUD, the guide with its GUI scale lock, the codex. */
class KeysHudGuideTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Keys");
    private final Minecraft mc = Minecraft.getInstance();
    private final List<?> sent = ClientPlayNetworking.SENT;

    KeysHudGuideTest() {
        mc.joinWorld(player);
        sent.clear();
    }

    /**
     * Down then up registers one press per key, and all keys are handled in the single tick that
     * follows.
     */
    private void press(KeyMapping... keys) {
        for (KeyMapping key : keys) {
            key.setDown(true);
            key.setDown(false);
        }
        mc.tick();
    }

    private void tickIn200Ms() throws InterruptedException {
        // Real time passes here, not game ticks, for logic throttled by wall-clock time.
        Thread.sleep(200);
        mc.tick();
    }

    private static List<Object> drawn(Consumer<GuiGraphics> render) {
        GuiGraphics graphics = new GuiGraphics();
        render.accept(graphics);
        return graphics.drawn.stream().map(GuiGraphics.Drawn::what).toList();
    }

    private static List<String> labels(Screen screen) {
        return Screens.getButtons(screen).stream().map(b -> b.getMessage().getString()).toList();
    }

    private static void click(Screen screen, String label) {
        // A missing label gives index -1, and get then throws and fails the test.
        Screens.getButtons(screen).get(labels(screen).indexOf(label)).onClick(null);
    }

    @Test
    void spellKeysSendOnePayloadEachAndDashFollowsTheMovementKeys() {
        press(FIRST_SPELL_KEY, SECOND_SPELL_KEY, FIRST_SPELL_KEY_B, SECOND_SPELL_KEY_B);
        // One payload per key, in press order.
        assertEquals(List.of(new FirstSpellPacket(), new SecondSpellPacket(), new FirstSpellPacketB(), new SecondSpellPacketB()), sent);

        // Yaw 0 faces +z, so left is +x; forward wins and follows the pitch (up here).
        mc.options.keyLeft.setDown(true);
        press(DASH_KEY);
        // Left alone gives direction 2 and a push of 1.5 along +x.
        assertEquals(new DashPacket((byte) 2, 0, 0), sent.get(4));
        assertEquals(1.5, player.getDeltaMovement().x, 1e-9);
        mc.options.keyUp.setDown(true);
        mc.options.keyDown.setDown(true);
        mc.player.setXRot(-90);
        press(DASH_KEY);
        // With forward, back and left all held, forward wins as direction 0 and the 1.5 push goes
        // along +y because the pitch is -90.
        assertEquals(new DashPacket((byte) 0, 0, -90), sent.get(5));
        assertEquals(1.5, player.getDeltaMovement().y, 1e-9);
        mc.options.keyUp.setDown(false);
        press(DASH_KEY);
        mc.options.keyDown.setDown(false);
        mc.options.keyLeft.setDown(false);
        // Back and left held without forward give direction 1.
        assertEquals(1, ((DashPacket) sent.get(6)).dir());
    }

    @Test
    void drakeKeysCommandTheDrakeOnlyWhileSteeringIt() {
        var drake = ModEntityTypes.NIGHTSTALKER_DRAKE.create(level, null);
        var target = ModEntityTypes.MINOTAUR.create(level, null);
        level.addFreshEntity(drake);
        target.setPos(4, 0, 0);
        level.addFreshEntity(target);
        // Presses on foot are dropped, not replayed once steering.
        press(MOUNTED_ATTACK_KEY, CYCLE_MOUNTED_ATTACK_KEY);
        // Neither press sends anything while the player is not riding.
        assertTrue(sent.isEmpty());

        // Client and server each ride their own drake, so both sides see the player steering.
        mc.player.startRiding(ModEntityTypes.NIGHTSTALKER_DRAKE.create(mc.level, null), true, false);
        player.startRiding(drake, true, false);
        press(MOUNTED_ATTACK_KEY);
        assertEquals(target.getMaxHealth(), target.getHealth()); // a bite reaches 3
        press(CYCLE_MOUNTED_ATTACK_KEY);
        press(MOUNTED_ATTACK_KEY);
        assertEquals(List.of(new DrakeMountedAttackPayload(), new DrakeCycleMountedAttackPayload(), new DrakeMountedAttackPayload()), sent);
        // After cycling, the next attack reaches the target for 4 damage.
        assertEquals(target.getMaxHealth() - 4, target.getHealth());
        // The rider takes no damage from its own drake's attack.
        assertEquals(player.getMaxHealth(), player.getHealth());
    }

    @Test
    void codexKeyOpensAndClosesTheCodex() {
        press(CODEX_KEY);
        press(FIRST_SPELL_KEY_B); // its own key: the codex stays open
        assertInstanceOf(AdventurerCodexScreen.class, mc.gui.screen());
        press(CODEX_KEY);
        // A second press of the codex key closes the screen.
        assertNull(mc.gui.screen());
    }

    @Test
    void psychicControlSendsAtMostEvery200MsWhileUseIsHeld() throws InterruptedException {
        PlayerData data = PlayerDataManager.get(player);
        data.skillTier2B = Skill.PSYCHIC;
        server.tick();
        mc.options.keyUse.setDown(true);
        // Two ticks back to back with use held and shift not yet down; together with the later
        // steps they must yield only the two packets asserted below.
        mc.tick();
        mc.tick();
        mc.player.setShiftKeyDown(true);
        // After 200 ms with shift held, the next packet carries true.
        tickIn200Ms();
        // Using an item, and then losing the skill through a server tick and a rejoin, must send
        // nothing more.
        mc.player.startUsingItem(InteractionHand.MAIN_HAND);
        tickIn200Ms();
        data.skillTier2B = null;
        server.tick();
        mc.joinWorld(player);
        tickIn200Ms();
        mc.options.keyUse.setDown(false);
        assertEquals(List.of(new PsychicControlPacket(false), new PsychicControlPacket(true)), sent);
    }

    @Test
    void guideShowsItsSpreadsAndPinsTheGuiScaleWhileOpen() {
        // At 1280 x 720, opening the guide pins the scale to 1, where the option had been 3.
        mc.getWindow().setWindowed(1280, 720);
        mc.options.guiScale().set(3);
        AdventurersGuideOpener.open();
        Screen guide = mc.gui.screen();
        assertEquals(1, mc.options.guiScale().get());
        // At 1920 x 1080 the pinned value becomes 2 on the next tick.
        mc.getWindow().setWindowed(1920, 1080);
        mc.tick();
        assertEquals(2, mc.options.guiScale().get());

        // Two arrows, then the contents from page 3; page 11 is on spread 6 with page 12.
        assertEquals(List.of(16, "Level and Stats"), List.of(labels(guide).size(), labels(guide).get(2)));
        // Jumps to the contents entry with this name.
        click(guide, "Helpful Effects");
        List<Object> shown = drawn(g -> guide.render(g, 0, 0, 0));
        assertTrue(shown.containsAll(List.of("Helpful Effects", "Magic Creatures")));
        // The effect sprites must be drawn in exactly this order: knowledge, then strength,
        // defence, agility and magic knowledge.
        assertEquals(Stream.of(KNOWLEDGE, STRENGTH_KNOWLEDGE, DEFENCE_KNOWLEDGE, AGILITY_KNOWLEDGE, MAGIC_KNOWLEDGE)
                .map(Gui::getMobEffectSprite).toList(), shown.stream().filter(Identifier.class::isInstance).toList());
        assertEquals(List.of(ModItems.MINOTAUR_SPAWN_EGG, ModItems.STARVY_SPAWN_EGG, ModItems.NIGHTSTALKER_DRAKE_SPAWN_EGG),
                shown.stream().filter(ItemStack.class::isInstance).map(s -> ((ItemStack) s).getItem()).toList());
        // Three forward arrows from the effects spread reach the spread showing Currency and
        // Denizen.
        for (int i = 0; i < 3; i++) click(guide, ">");
        assertTrue(drawn(g -> guide.render(g, 0, 0, 0)).containsAll(List.of("Currency", "Denizen")));

        mc.gui.setScreen(null);
        mc.getWindow().setWindowed(854, 480);
        mc.tick();
        // Closing the guide and ticking restores the player's own scale of 3.
        assertEquals(3, mc.options.guiScale().get());
    }

    @Test
    void hudModulesDrawTheirStateUntilItExpires() throws InterruptedException {
        PlayerData data = PlayerDataManager.get(player);
        data.mana = 40;
        data.maxMana = 80;
        data.skillTier2 = Skill.SHATTERING_STOMP;
        // A cooldown value of 41 appears as shattering_stomp 3s in the timed list.
        data.cooldowns.put("shattering_stomp", 41L);
        server.tick();
        Stream.of(new XpGainPacket("Strength", 12), new CoinPickupToastPacket(2, 5), new XpLossPacket(9),
                new ModHudTextPayload("Spirits rise", 40, 10, "", 0f)).forEach(p -> ServerPlayNetworking.send(player, p));
        mc.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.AMARANTH_PAPER));
        // The client looks at a minotaur, and that entity's level 7 is then synced by its id.
        mc.crosshairPickEntity = ModEntityTypes.MINOTAUR.create(mc.level, null);
        ServerPlayNetworking.send(player, new MobLevelSyncPacket(mc.crosshairPickEntity.getId(), 7));
        Consumer<GuiGraphics> hud = g -> HudElementRegistry.ELEMENTS.values().forEach(e -> e.render(g, null));
        List<String> timed = List.of("+12 Strength XP", "+5 gold coins", "-9 XP", "Spirits rise", "shattering_stomp 3s");
        List<Object> shown = drawn(hud);
        assertTrue(shown.containsAll(timed), shown::toString);
        // Mana is drawn both as 40/80 and as Mana 40/80, and the looked-at mob as Lv 7.
        assertTrue(shown.containsAll(List.of("40/80", "Mana 40/80", "Lv 7")));

        // After 3.1 s of real time and 41 client ticks, every timed text, the cooldown included,
        // must be gone.
        Thread.sleep(3100);
        for (int i = 0; i < 41; i++) mc.tick();
        // Looking at the player instead removes the mob level text.
        mc.crosshairPickEntity = mc.player;
        shown = drawn(hud);
        assertTrue(timed.stream().noneMatch(shown::contains), shown::toString);
        assertFalse(shown.toString().contains("Lv"));
    }
}
