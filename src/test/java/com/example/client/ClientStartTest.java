/*
 * Drives the client side of the mod against a new server, overworld and player per test, with the
 * client joined to that player in the constructor. Payloads go out through Fabric's
 * ServerPlayNetworking and are checked right away in client state, screens and the block colour
 * provider. Screen input goes through the mouse handler and ends either in the game mode's sent
 * list or in the screen's own slot clicks. The registration check reads the renderer, particle,
 * tint, HUD and key registries after client start.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.*;
import com.example.client.entity.*;
import com.example.entity.ModEntityTypes;
import com.example.network.*;
import com.example.spells.ModParticleTypes;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.*;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.multiplayer.MultiPlayerGameMode.*;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Client");
    private final Minecraft mc = Minecraft.getInstance();

    ClientStartTest() {
        // Joining creates mc.player and mc.level, which every test below uses.
        mc.joinWorld(player);
    }

    private void send(CustomPacketPayload payload) {
        // Each send is followed directly by assertions, so the payload must be handled before this
        // returns.
        ServerPlayNetworking.send(player, payload);
    }

    private static <T> T last(List<T> list) {
        // An empty list makes get(-1) throw IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("adventurermod", path);
    }

    private static Object firstLayer(Object renderer) {
        // The cast works only for living entity renderers, and index 0 means the mod's layer must
        // be first in their layer list.
        return ((LivingEntityRenderer<?, ?, ?>) renderer).layers.get(0);
    }

    @Test
    void clientStartRegistersRenderersLayersParticlesTintsAndModules() {
        // Every module of the safeRegister list got as far as registering its part.
        assertEquals(9, HudElementRegistry.ELEMENTS.keySet().stream().filter(k -> k.getNamespace().equals("adventurermod")).count());
        // Eight key mappings whose names start with the mod's key prefix.
        assertEquals(8, KeyMapping.ALL.stream().filter(k -> k.getName().startsWith("key.adventurermod.")).count());

        // Builds a renderer for every registered entity type; six of those types are in the mod
        // namespace.
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertEquals(6, renderers.keySet().stream()
                .filter(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("adventurermod")).count());
        assertInstanceOf(MinotaurEntityRenderer.class, renderers.get(ModEntityTypes.MINOTAUR));
        // The player and zombie renderers are vanilla, and the mod's layers must sit first in
        // them.
        assertInstanceOf(StarvyBackLayer.class, firstLayer(renderers.get(EntityTypes.PLAYER)));
        assertInstanceOf(PurpleWaveTintLayer.class, firstLayer(renderers.get(EntityTypes.ZOMBIE)));

        // The provider registered for the sandwich block entity must build the mod's renderer.
        assertInstanceOf(SandwichBlockEntityRenderer.class,
                BlockEntityRendererRegistry.PROVIDERS.get(ModBlockEntities.SANDWICH).create(new BlockEntityRendererProvider.Context()));
        assertTrue(ParticleProviderRegistry.getInstance().factories.keySet()
                .containsAll(List.of(ModParticleTypes.LIGHTNING_BOLT, ModParticleTypes.EMBER, ModParticleTypes.EMBER_SOUL)));
        // The tint source is registered under soup_broth by its map codec.
        assertEquals(SoupBrothTintSource.MAP_CODEC, ItemTintSources.ID_MAPPER.getValue(id("soup_broth")));

        send(new DenizenShopOpenPacket(77));
        // The denizen id 77 from the packet is kept and handed to the screen created afterwards
        // under container id 4.
        assertTrue(MenuScreens.create(ModMenuTypes.DENIZEN_SHOP, mc, 4, Component.literal("Shop")));
        assertEquals(77, assertInstanceOf(DenizenShopScreen.class, mc.gui.screen()).denizenId);
    }

    @Test
    void payloadsReachTheirClientState() {
        send(new CarriedItemSyncPacket(new ItemStack(Items.BOW)));
        // The open menu's carried stack is replaced by the sent stack.
        assertTrue(mc.player.containerMenu.getCarried().is(Items.BOW));
        send(new QuestGiverStatusSyncPacket(42, true));
        // Quest status is stored per entity id, here 42.
        assertTrue(ClientQuestStatus.HAS_QUEST.get(42));
        send(new CodexUnlockedPacket());
        assertInstanceOf(AdventurerCodexScreen.class, mc.gui.screen());

        // Mastery arrives as experience; the tooltip level is one per 100, at most 10.
        send(new MasterySyncPacket(Map.of(WeaponMasteryType.BOW, 5000)));
        // 5000 experience would be level 50 at one level per 100, so the cap gives 10.
        assertEquals(10, ClientMasteryState.getLevel(WeaponMasteryType.BOW));

        CompoundTag starvy = new CompoundTag();
        starvy.putString("id", "adventurermod:starvy");
        // A tag with an entity id marks a Starvy as carried; the empty tag that follows clears it.
        send(new StarvyCarrySyncPacket(starvy));
        assertTrue(ClientCarriedStarvyState.isCarrying());
        send(new StarvyCarrySyncPacket(new CompoundTag()));
        assertFalse(ClientCarriedStarvyState.isCarrying());

        BlockPos pos = new BlockPos(3, 64, 5);
        send(new SoupCauldronActiveSyncPacket(pos, 0x336699));
        // The water cauldron colour at that position comes from the synced colour, 0x336699.
        assertEquals(0x336699, ColorProviderRegistry.BLOCK.get(Blocks.WATER_CAULDRON).getColor(null, mc.level, pos, 0));
        // The sync also queues a block update at that position.
        assertEquals(pos, last(mc.level.blockUpdates()).pos());
        // A colour of -1 removes the entry for that position.
        send(new SoupCauldronActiveSyncPacket(pos, -1));
        assertNull(SoupCauldronClientState.get(pos));
        send(new SoupCauldronActiveSyncPacket(pos, 0x112233));
        // Rejoining the world clears the stored cauldron colours, so the 0x112233 entry is gone.
        mc.joinWorld(player);
        assertNull(SoupCauldronClientState.get(pos));
    }

    @Test
    void extraSlotsPanelTakesItsClicksOnlyWithIncreasedCapacity() {
        // Capacity must be on before the panel takes clicks; the sync fills its first two slots
        // with a bow and an empty stack.
        send(new HasIncreasedCapacityPacket(true));
        send(new ExtraSlotsSyncPacket(List.of(new ItemStack(Items.BOW), ItemStack.EMPTY)));
        var screen = new InventoryScreen(mc.player);
        mc.gui.setScreen(screen);
        // The panel is the column right of the 176 x 166 inventory centred on the 427 x 240 GUI.
        mc.mouseHandler.press(306, 40, 0, 0);
        // The right button with modifier argument 1 becomes a QUICK_MOVE click.
        mc.mouseHandler.press(306, 58, 1, 1);
        assertEquals(List.of(new SlotClick(0, 46, 0, ClickType.PICKUP), new SlotClick(0, 47, 1, ClickType.QUICK_MOVE)),
                mc.gameMode.sent);
        // Clicks taken by the panel never reach the screen's own slot handling.
        assertTrue(screen.slotClicks.isEmpty());
        // y 80 is past the two synced slots, so this click goes to the screen, as does the click
        // inside the inventory at (200, 100).
        mc.mouseHandler.press(306, 80, 0, 0);
        mc.mouseHandler.press(200, 100, 0, 0);
        send(new HasIncreasedCapacityPacket(false));
        // With capacity off, even a panel click falls through: three screen clicks, and still only
        // two sent.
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
        // Resizing rebuilds the screen, but the two buttons are not added a second time.
        mc.resizeGui();
        assertEquals(List.of("Next Tier", "Previous Tier"), Screens.getButtons(pouch).stream().map(b -> b.getMessage().getString()).toList());
        // The press lands on Next Tier and is sent with the pouch's container id 5.
        mc.mouseHandler.press(306, 100, 0, 0);
        assertEquals(List.of(new ButtonClick(5, CoinPouchButtons.NEXT_TIER)), mc.gameMode.sent);

        var chest = new ContainerScreen(ModMenuTypes.DENIZEN_SHOP.create(6, mc.player.getInventory()),
                mc.player.getInventory(), Component.literal("Chest"));
        mc.gui.setScreen(chest);
        // The next container screen gets no buttons, so one open packet places them only once.
        assertTrue(Screens.getButtons(chest).isEmpty());
    }

    @Test
    void oldBundlesGiveTheirOwnTablesLootOnceAndTheHudDrawsEachReward() {
        List<Item> undead = List.of(ModItems.GOLD_COIN, ModItems.MAGIC_CRYSTAL_PIECE, Items.EXPERIENCE_BOTTLE);
        for (var type : OldBundleItem.BundleType.values()) {
            // Each type gets a stack of two bundles, and each call to open uses one of them.
            ItemStack bundle = new ItemStack(ModItems.OLD_BUNDLE, 2);
            bundle.set(ModDataComponents.BUNDLE_TYPE, type);
            // Two rolls of the bundle's own table.
            List<Object> drawn = open(bundle);
            // Two rolls of the same item draw one stack with +2, two entries in all; different
            // items draw two stacks with +1 each.
            assertEquals(drawn.size() == 2 ? List.of("+2") : List.of("+1", "+1"), drawn.stream().filter(String.class::isInstance).toList());
            // For the undead type every drawn item must be in the undead list, and for any other
            // type none may be.
            assertTrue(drawn.stream().filter(Item.class::isInstance).allMatch(i -> undead.contains(i) == (type == OldBundleItem.BundleType.UNDEAD)));
            // Only one of the two bundles is consumed, even though both sides ran the use.
            assertEquals(1, player.getMainHandItem().getCount());
        }
        // A bundle with no type draws nothing.
        assertEquals(List.of(), open(new ItemStack(ModItems.OLD_BUNDLE)));
    }

    /** Client and server use (its packet), a tick: what the reward HUD draws. */
    private List<Object> open(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The client gets a copy, so consuming on one side does not change the other side's stack.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
        // The tick comes after both uses, so the HUD renders once both sides have run.
        mc.tick();
        GuiGraphics graphics = new GuiGraphics();
        HudElementRegistry.ELEMENTS.get(id("old_bundle_rewards")).render(graphics, null);
        // Drawn item stacks become their items, so callers compare items directly; strings pass
        // through unchanged.
        return graphics.drawn.stream().map(d -> d.what() instanceof ItemStack s ? s.getItem() : d.what()).toList();
    }

    @Test
    void guideOpensOnUseOnTheClientOnly() {
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADVENTURERS_GUIDE));
        // On the client the guide succeeds and opens its screen.
        assertEquals(InteractionResult.SUCCESS, mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND));
        assertInstanceOf(AdventurersGuideScreen.class, mc.gui.screen());

        mc.gui.setScreen(null);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADVENTURERS_GUIDE));
        // On the server the same item passes and opens nothing.
        assertEquals(InteractionResult.PASS, player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND));
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        // A different item on the client also passes, and no screen opens.
        assertEquals(InteractionResult.PASS, mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND));
        assertNull(mc.gui.screen());
    }
}
