package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.CoinBundleContents;
import com.example.ModBlockEntities;
import com.example.ModItems;
import com.example.ModMenuTypes;
import com.example.PlayerDataManager;
import com.example.Skill;
import com.example.WeaponMasteryType;
import com.example.client.entity.*;
import com.example.entity.ModEntityTypes;
import com.example.network.*;
import com.example.spells.ModParticleTypes;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode.ButtonClick;
import net.minecraft.client.multiplayer.MultiPlayerGameMode.SlotClick;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Issue 11: the client entrypoint, the payload receivers, the screen hooks and the guide on use. */
class ClientStartTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Client");
    private final Minecraft mc = Minecraft.getInstance();

    ClientStartTest() {
        mc.joinWorld(player);
    }

    private void send(CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("adventurermod", path);
    }

    @Test
    void clientStartRegistersRenderersLayersParticlesTintsAndModules() {
        // Every module of the safeRegister list got as far as registering its part.
        for (String hud : List.of("adventurer_stats", "mana_bar", "xp_toast", "coin_toast", "xp_loss", "spell_cooldowns",
                "hud_text", "old_bundle_rewards", "mob_level_tags")) {
            assertTrue(HudElementRegistry.ELEMENTS.containsKey(id(hud)), hud);
        }
        assertEquals(8, KeyMapping.ALL.stream().filter(k -> k.getName().startsWith("key.adventurermod.")).count());

        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertInstanceOf(MinotaurEntityRenderer.class, renderers.get(ModEntityTypes.MINOTAUR));
        assertInstanceOf(StarvyEntityRenderer.class, renderers.get(ModEntityTypes.STARVY));
        assertInstanceOf(NightstalkerDrakeEntityRenderer.class, renderers.get(ModEntityTypes.NIGHTSTALKER_DRAKE));
        assertInstanceOf(DenizenEntityRenderer.class, renderers.get(ModEntityTypes.DENIZEN));
        assertInstanceOf(GoldenCreeperRenderer.class, renderers.get(ModEntityTypes.GOLDEN_CREEPER));
        assertInstanceOf(NightstalkerDrakeRearPartRenderer.class, renderers.get(ModEntityTypes.NIGHTSTALKER_DRAKE_REAR_PART));
        assertInstanceOf(StarvyBackLayer.class, layers(renderers.get(EntityTypes.PLAYER)).get(0));
        assertInstanceOf(PurpleWaveTintLayer.class, layers(renderers.get(EntityTypes.ZOMBIE)).get(0));
        assertInstanceOf(PurpleWaveTintLayer.class, layers(renderers.get(EntityTypes.SKELETON)).get(0));
        assertTrue(layers(renderers.get(ModEntityTypes.MINOTAUR)).isEmpty());

        var context = new BlockEntityRendererProvider.Context();
        assertInstanceOf(SandwichBlockEntityRenderer.class,
                BlockEntityRendererRegistry.PROVIDERS.get(ModBlockEntities.SANDWICH).create(context));
        assertInstanceOf(IronFrameBlockEntityRenderer.class,
                BlockEntityRendererRegistry.PROVIDERS.get(ModBlockEntities.IRON_FRAME).create(context));
        var particles = ParticleProviderRegistry.getInstance().factories;
        for (var type : List.of(ModParticleTypes.LIGHTNING_BOLT, ModParticleTypes.EMBER, ModParticleTypes.EMBER_SOUL)) {
            assertTrue(particles.containsKey(type));
        }
        assertEquals(SoupBrothTintSource.MAP_CODEC, ItemTintSources.ID_MAPPER.getValue(id("soup_broth")));
        assertEquals(BroochGemTintSource.MAP_CODEC, ItemTintSources.ID_MAPPER.getValue(id("brooch_gem")));

        // The shop screen opens for the denizen the server named just before.
        send(new DenizenShopOpenPacket(77));
        assertTrue(MenuScreens.create(ModMenuTypes.DENIZEN_SHOP, mc, 4, Component.literal("Shop")));
        assertEquals(77, assertInstanceOf(DenizenShopScreen.class, mc.gui.screen()).denizenId);
        assertEquals(4, mc.player.containerMenu.containerId);
    }

    private static List<?> layers(Object renderer) {
        return ((LivingEntityRenderer<?, ?, ?>) renderer).layers;
    }

    @Test
    void payloadsReachTheirClientState() {
        // Player data: sent on the first tick after joining, and again when it changes.
        var data = PlayerDataManager.get(player);
        data.level = 7;
        data.skillTier2 = Skill.PSYCHIC;
        server.tick();
        assertEquals(7, ClientPlayerData.get().level);
        assertEquals(Skill.PSYCHIC, ClientPlayerData.get().getSkillTier2());
        data.mana = 3;
        server.tick();
        assertEquals(3, ClientPlayerData.get().mana);

        send(new CarriedItemSyncPacket(new ItemStack(Items.BOW, 1)));
        assertTrue(mc.player.containerMenu.getCarried().is(Items.BOW));
        send(new QuestGiverStatusSyncPacket(42, true));
        assertTrue(ClientQuestStatus.HAS_QUEST.get(42));
        send(new CodexUnlockedPacket());
        assertInstanceOf(AdventurerCodexScreen.class, mc.gui.screen());
        send(new MobLevelSyncPacket(9001, 12));
        assertEquals(12, MobLevelClientCache.get(9001));

        send(new XpGainPacket("Magic", 30));
        assertEquals("Magic 30", last(XpToastHud.TOASTS).label() + " " + last(XpToastHud.TOASTS).amount());
        send(new CoinPickupToastPacket(1, 25));
        assertEquals(CoinBundleContents.Tier.IRON, last(CoinToastHud.TOASTS).tier());
        assertEquals(25, last(CoinToastHud.TOASTS).amount());
        send(new XpLossPacket(15));
        assertEquals(15, last(XpLossHud.TOASTS).amount());
        send(new ModHudTextPayload("§5Your spirits are dismissed.", 40, 10, "", 0f));
        assertEquals("§5Your spirits are dismissed.", ModHudText.current.text());

        // Mastery arrives as experience; the tooltip level is one per 100, at most 10.
        send(new MasterySyncPacket(Map.of(WeaponMasteryType.SWORD, 350, WeaponMasteryType.BOW, 5000)));
        assertEquals(3, ClientMasteryState.getLevel(WeaponMasteryType.SWORD));
        assertEquals(10, ClientMasteryState.getLevel(WeaponMasteryType.BOW));
        assertEquals(0, ClientMasteryState.getLevel(WeaponMasteryType.SHIELD));

        CompoundTag starvy = new CompoundTag();
        starvy.putString("id", "adventurermod:starvy");
        send(new StarvyCarrySyncPacket(starvy));
        assertTrue(ClientCarriedStarvyState.isCarrying());
        send(new StarvyCarrySyncPacket(new CompoundTag()));
        assertFalse(ClientCarriedStarvyState.isCarrying());

        // A cauldron's soup colour is stored, tints the cauldron and redraws it; -1 clears it.
        BlockPos pos = new BlockPos(3, 64, 5);
        var tint = ColorProviderRegistry.BLOCK.get(Blocks.WATER_CAULDRON);
        send(new SoupCauldronActiveSyncPacket(pos, 0x336699));
        assertEquals(0x336699, tint.getColor(null, mc.level, pos, 0));
        assertEquals(pos, last(mc.level.blockUpdates()).pos());
        send(new SoupCauldronActiveSyncPacket(pos, -1));
        assertNull(SoupCauldronClientState.get(pos));
        assertEquals(2, mc.level.blockUpdates().size());
        send(new SoupCauldronActiveSyncPacket(pos, 0x112233));
        mc.joinWorld(player);
        assertNull(SoupCauldronClientState.get(pos));
    }

    @Test
    void extraSlotsPanelTakesItsClicksOnlyWithIncreasedCapacity() {
        send(new HasIncreasedCapacityPacket(true));
        send(new ExtraSlotsSyncPacket(List.of(new ItemStack(Items.BOW), ItemStack.EMPTY)));
        var screen = new InventoryScreen(mc.player);
        mc.gui.setScreen(screen);
        // The panel is the column right of the 176 x 166 inventory centred on the 427 x 240 GUI.
        mc.mouseHandler.press(306, 40, 0, 0);
        mc.mouseHandler.press(306, 58, 1, 1);
        assertEquals(List.of(new SlotClick(0, 46, 0, ClickType.PICKUP), new SlotClick(0, 47, 1, ClickType.QUICK_MOVE)),
                mc.gameMode.sent);
        assertTrue(screen.slotClicks.isEmpty());
        // Below its two slots, or elsewhere on the screen, the host handles the click.
        mc.mouseHandler.press(306, 80, 0, 0);
        mc.mouseHandler.press(200, 100, 0, 0);
        send(new HasIncreasedCapacityPacket(false));
        mc.mouseHandler.press(306, 40, 0, 0);
        assertEquals(3, screen.slotClicks.size());
        assertEquals(2, mc.gameMode.sent.size());
    }

    @Test
    void coinPouchButtonsGoOnTheNextContainerScreenOnce() {
        send(new CoinPouchOpenPacket());
        // A screen that is no container screen leaves the buttons for the container screen after it.
        mc.gui.setScreen(new InventoryScreen(mc.player));
        var pouch = new ContainerScreen(ModMenuTypes.DENIZEN_SHOP.create(5, mc.player.getInventory()),
                mc.player.getInventory(), Component.literal("Coin Pouch"));
        mc.gui.setScreen(pouch);
        var buttons = Screens.getButtons(pouch);
        assertEquals(List.of("Next Tier", "Previous Tier"), buttons.stream().map(b -> b.getMessage().getString()).toList());
        mc.mouseHandler.press(306, 100, 0, 0);
        assertEquals(List.of(new ButtonClick(5, CoinPouchButtons.NEXT_TIER)), mc.gameMode.sent);

        var chest = new ContainerScreen(ModMenuTypes.DENIZEN_SHOP.create(6, mc.player.getInventory()),
                mc.player.getInventory(), Component.literal("Chest"));
        mc.gui.setScreen(chest);
        assertTrue(Screens.getButtons(chest).isEmpty());
    }

    @Test
    void guideOpensOnUseOnTheClientOnly() {
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADVENTURERS_GUIDE));
        assertEquals(InteractionResult.SUCCESS, mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND));
        assertInstanceOf(AdventurersGuideScreen.class, mc.gui.screen());

        mc.gui.setScreen(null);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADVENTURERS_GUIDE));
        assertEquals(InteractionResult.PASS,
                player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND));
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        assertEquals(InteractionResult.PASS, mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND));
        assertNull(mc.gui.screen());
    }
}
