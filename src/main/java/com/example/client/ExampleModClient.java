package com.example.client;

import com.example.BroochRoll;
import com.example.ExampleMod;
import com.example.ModBlockEntities;
import com.example.ModDataComponents;
import com.example.ModItems;
import com.example.ModMenuTypes;
import com.example.SoupContents;
import com.example.VersionCheckClient;
import com.example.client.entity.DenizenEntityRenderer;
import com.example.client.entity.GoldenCreeperRenderer;
import com.example.client.entity.MinotaurEntityRenderer;
import com.example.client.entity.ModEntityModelLayers;
import com.example.client.entity.NightstalkerDrakeEntityRenderer;
import com.example.client.entity.NightstalkerDrakeRearPartRenderer;
import com.example.client.entity.PurpleWaveTintLayer;
import com.example.client.entity.StarvyBackLayer;
import com.example.client.entity.StarvyEntityRenderer;
import com.example.entity.ModEntityTypes;
import com.example.menu.PendingDenizenShopOpen;
import com.example.network.CarriedItemSyncPacket;
import com.example.network.CoinPouchOpenPacket;
import com.example.network.DenizenShopOpenPacket;
import com.example.network.ExtraSlotsSyncPacket;
import com.example.network.HasIncreasedCapacityPacket;
import com.example.network.MasterySyncPacket;
import com.example.network.MobLevelSyncPacket;
import com.example.network.QuestGiverStatusSyncPacket;
import com.example.network.SoupCauldronActiveSyncPacket;
import com.example.network.StarvyCarrySyncPacket;
import com.example.network.SyncPlayerDataPacket;
import com.example.network.XpGainPacket;
import com.example.network.XpLossPacket;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Client entrypoint. It registers renderers, particles, tint sources, payload receivers, screen
 * hooks, tooltip edits and HUD modules.
 */
public class ExampleModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

		// If this line does NOT appear in the log, Fabric didn't call this class at all.
		// Check fabric.mod.json "entrypoints.client" points here.
		ExampleMod.LOGGER.warn("[ClientInit] onInitializeClient() ENTERED.");

		VersionCheckClient.registerClient();

		// Tint colour registries.
		ModClientColors.initialize();

		// Spell particles.
		com.example.spells.ModParticleTypes.register();

		// Item tint sources (data-driven models reference these by namespaced id)
		net.minecraft.client.color.item.ItemTintSources.ID_MAPPER.put(
				net.minecraft.resources.Identifier.fromNamespaceAndPath("adventurermod", "soup_broth"),
				SoupBrothTintSource.MAP_CODEC
		);
		// These ids are the keys data-driven item models use to name a tint source, so they must
		// match the model files exactly.
		net.minecraft.client.color.item.ItemTintSources.ID_MAPPER.put(
				net.minecraft.resources.Identifier.fromNamespaceAndPath("adventurermod", "brooch_gem"),
				BroochGemTintSource.MAP_CODEC
		);

		net.minecraft.client.gui.screens.MenuScreens.register(
				ModMenuTypes.DENIZEN_SHOP,
				DenizenShopScreen::new
		);
		net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance().register(
				com.example.spells.ModParticleTypes.LIGHTNING_BOLT,
				com.example.client.particle.LightningBoltParticle.Provider::new
		);
		net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance().register(
				com.example.spells.ModParticleTypes.EMBER,
				com.example.client.particle.EmberParticle.Provider::new
		);
		// EMBER_SOUL reuses the ember particle provider, so both types draw with the same particle
		// class.
		net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance().register(
				com.example.spells.ModParticleTypes.EMBER_SOUL,
				com.example.client.particle.EmberParticle.Provider::new
		);

		ModEntityModelLayers.registerModelLayers();

		net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(ModEntityTypes.MINOTAUR, MinotaurEntityRenderer::new);
		net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(ModEntityTypes.STARVY, StarvyEntityRenderer::new);
		net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(ModEntityTypes.NIGHTSTALKER_DRAKE, NightstalkerDrakeEntityRenderer::new);
		net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(ModEntityTypes.DENIZEN, DenizenEntityRenderer::new);
		net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(ModEntityTypes.GOLDEN_CREEPER, GoldenCreeperRenderer::new);
		net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(
				ModEntityTypes.NIGHTSTALKER_DRAKE_REAR_PART, NightstalkerDrakeRearPartRenderer::new);

		// Sandwich block entity renderer and its item model.
		net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry.register(
				ModBlockEntities.SANDWICH,
				SandwichBlockEntityRenderer::new
		);
		SandwichItemModel.register();

		// Iron Frame block entity renderer.
		net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry.register(
				ModBlockEntities.IRON_FRAME,
				IronFrameBlockEntityRenderer::new);

		// Player renderers get the Starvy back layer; zombies and skeletons get the
		// purple wave tint layer.
		net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback.EVENT.register(
				(type, renderer, helper, ctx) -> {
					// Only player-style renderers get the back layer; the pattern variable binds
					// the renderer's type for the layer.
					if (renderer instanceof net.minecraft.client.renderer.entity.player.AvatarRenderer<?> pr) {
						helper.register(new StarvyBackLayer(pr, ctx));
					}
				});
		net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback.EVENT.register(
				(type, renderer, helper, ctx) -> {
					if (type == net.minecraft.world.entity.EntityTypes.ZOMBIE
							|| type == net.minecraft.world.entity.EntityTypes.SKELETON) {
						// The callback gives the renderer with wildcard generics, so
						// purpleTintLayer binds them.
						helper.register(purpleTintLayer(renderer));
					}
				});

		// These handlers run when a payload arrives. The player or level can be null when no world
		// is loaded, so client state is checked before use.
		ClientPlayNetworking.registerGlobalReceiver(CarriedItemSyncPacket.TYPE, (payload, context) -> {
			var player = Minecraft.getInstance().player;
			if (player != null) {
				// This replaces the stack held on the cursor in whatever container menu is open.
				player.containerMenu.setCarried(payload.item());
			}
		});
		ClientPlayNetworking.registerGlobalReceiver(SyncPlayerDataPacket.TYPE, (payload, context) -> {
			ClientPlayerData.receive(payload.data());
		});
		ClientPlayNetworking.registerGlobalReceiver(
				QuestGiverStatusSyncPacket.TYPE,
				(payload, context) -> ClientQuestStatus.receive(payload)
		);
		ClientPlayNetworking.registerGlobalReceiver(com.example.network.CodexUnlockedPacket.TYPE,
				(payload, context) -> AdventurerCodexOpener.open());
		// Server sent us a shop to open — remember which denizen it belongs to.
		ClientPlayNetworking.registerGlobalReceiver(DenizenShopOpenPacket.TYPE,
				(payload, context) -> PendingDenizenShopOpen.set(payload.entityId()));
		// Arms the coin pouch buttons for the next container screen that opens.
		ClientPlayNetworking.registerGlobalReceiver(CoinPouchOpenPacket.TYPE,
				(payload, context) -> PendingCoinPouchOpen.set());
		ClientPlayNetworking.registerGlobalReceiver(MobLevelSyncPacket.TYPE,
				(payload, context) -> MobLevelClientCache.set(
						payload.entityId(), payload.level()));
		ClientPlayNetworking.registerGlobalReceiver(HasIncreasedCapacityPacket.TYPE,
				(payload, context) -> ExtraSlotsClientState.setHasIncreasedCapacity(payload.has()));
		ClientPlayNetworking.registerGlobalReceiver(ExtraSlotsSyncPacket.TYPE,
				(payload, context) -> ExtraSlotsClientState.setItems(payload.items()));
		ClientPlayNetworking.registerGlobalReceiver(XpGainPacket.TYPE,
				(payload, context) -> XpToastHud.onXpGain(
						payload.label(), payload.amount()));
		ClientPlayNetworking.registerGlobalReceiver(com.example.network.CoinPickupToastPacket.TYPE,
				(payload, context) -> CoinToastHud.onCoinPickup(
						payload.tierOrdinal(), payload.amount()));
		ClientPlayNetworking.registerGlobalReceiver(XpLossPacket.TYPE,
				(payload, context) -> XpLossHud.onXpLoss(payload.amount()));
		ClientPlayNetworking.registerGlobalReceiver(MasterySyncPacket.TYPE,
				(payload, context) -> {
					ClientMasteryState.set(payload.masteryXp());
				});

		ClientPlayNetworking.registerGlobalReceiver(StarvyCarrySyncPacket.TYPE,
				(payload, context) -> {
					ClientCarriedStarvyState.set(payload.tag());
				});

		// Cauldron soup color → client-side overlay state. A color of -1 clears the
		// overlay; either way the block is re-rendered with its current state.
		ClientPlayNetworking.registerGlobalReceiver(SoupCauldronActiveSyncPacket.TYPE,
				(payload, context) -> {
					// -1 means no soup; any other value is stored as the overlay colour for that
					// position.
					if (payload.color() != -1) {
						SoupCauldronClientState.set(payload.pos(), payload.color());
					} else {
						SoupCauldronClientState.clear(payload.pos());
					}
					// The level is null when no world is loaded. The stored colour still changes,
					// but nothing is redrawn.
					var level = Minecraft.getInstance().level;
					if (level != null) {
						var state = level.getBlockState(payload.pos());
						// Passing the same state as old and new changes nothing in the world. It
						// only asks the renderer to redraw this block, so the cauldron tint picks
						// up the overlay colour just stored or cleared.
						level.sendBlockUpdated(payload.pos(), state, state, net.minecraft.world.level.block.Block.UPDATE_ALL);
					}
				});
		// On joining a world, wipe leftover cauldron overlays so a fresh
		// world doesn't inherit them from the previous session.
		net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.JOIN.register(
				(handler, sender, client) -> SoupCauldronClientState.reset());

		// Route clicks on the extra-slots panel of the player inventory screen
		// when ExtraSlotsClientState has received "hasIncreasedCapacity = true".
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// Only the survival inventory screen gets this hook; other screens never route clicks
			// to the panel.
			if (!(screen instanceof net.minecraft.client.gui.screens.inventory.InventoryScreen)) return;
			// Register a mouse-clicked hook so extra-slot clicks are routed to our panel.
			// allowMouseClick fires before the vanilla AbstractContainerScreen processes the
			// click, so returning false here cancels the default slot-click behaviour.
			ScreenMouseEvents.allowMouseClick(screen).register((s, event) -> {
				// Returning true lets vanilla handle the click as usual.
				if (!ExtraSlotsClientState.hasIncreasedCapacity()) return true;
				if (!ExtraSlotsPanel.isOverPanel(event.x(), event.y())) return true;
				// Bit 1 of the modifier mask is the GLFW shift flag.
				boolean shiftDown = (event.modifiers() & org.lwjgl.glfw.GLFW.GLFW_MOD_SHIFT) != 0;
				ExtraSlotsPanel.mouseClicked(event.x(), event.y(), event.button(), shiftDown);
				return false; // consume the click so vanilla doesn't also handle it
			});
		});

		// Coin-pouch-initiated container opens: once the container screen is built (again on a
		// resize), install the coin pouch buttons on it.
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (!(screen instanceof net.minecraft.client.gui.screens.inventory.ContainerScreen)) return;
			// The screen-type test runs first, so a screen that is not a ContainerScreen never
			// consumes the pending flag. take() only runs once a container screen is actually
			// being built.
			if (!PendingCoinPouchOpen.take(screen)) return;
			CoinPouchButtons.install(
					(net.minecraft.client.gui.screens.inventory.ContainerScreen) screen);
		});

		// Adventurer's Guide opens instantly on right-click (no channel) — open the book screen locally.
		UseItemCallback.EVENT.register((player, world, hand) -> {
			// UseItemCallback fires on both logical sides. Only the client opens the guide screen;
			// the server side returns PASS.
			ItemStack held = player.getItemInHand(hand);
			if (world.isClientSide() && held.is(ModItems.ADVENTURERS_GUIDE)) {
				AdventurersGuideOpener.open();
				// SUCCESS stops further handling of this use on the client.
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		});

		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			var mods = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
			float baseDmg = 0f, speedMods = 0f, volatileBonus = 0f;
			boolean hasDmg = false, hasSpd = false;
			for (var entry : mods.modifiers()) {
				// Only modifiers that apply in the main hand count toward the computed block.
				if (!entry.slot().test(EquipmentSlot.MAINHAND)) continue;
				String id = entry.modifier().id().toString();
				// Modifiers whose id contains "volatile" are summed into their own bonus, whatever
				// attribute they target. They never set hasDmg, so an item with only volatile
				// modifiers gets no computed block.
				if (id.contains("volatile")) { volatileBonus += (float) entry.modifier().amount(); continue; }
				if (entry.attribute() == Attributes.ATTACK_DAMAGE) { baseDmg += (float) entry.modifier().amount(); hasDmg = true; }
				else if (entry.attribute() == Attributes.ATTACK_SPEED) { speedMods += (float) entry.modifier().amount(); hasSpd = true; }
			}
			// Without an attack damage modifier the item is left to vanilla.
			if (!hasDmg) return;

			// Items that hide the vanilla modifier block still get our computed block.
			var tooltipDisplay = stack.getOrDefault(DataComponents.TOOLTIP_DISPLAY, net.minecraft.world.item.component.TooltipDisplay.DEFAULT);
			boolean modifiersHidden = tooltipDisplay.hiddenComponents().contains(DataComponents.ATTRIBUTE_MODIFIERS);

			var enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, net.minecraft.world.item.enchantment.ItemEnchantments.EMPTY);

			// Sharpness adds 0.5 damage per level plus 0.5.
			int sharpnessLevel = 0;
			for (var e : enchantments.entrySet()) {
				// The first enchantment whose key text contains the sharpness id wins.
				if (e.getKey().toString().contains("minecraft:sharpness")) { sharpnessLevel = e.getValue(); break; }
			}
			float sharpnessBonus = sharpnessLevel > 0 ? 0.5f * sharpnessLevel + 0.5f : 0f;

			// If nothing custom happened and modifiers are visible, leave vanilla entirely alone.
			if (!modifiersHidden && volatileBonus == 0f && sharpnessBonus == 0f) return;

			// Remove vanilla's "When in Main Hand:" modifier block. We'll append our own
			// block below with the final effective values including volatile + sharpness.
			int headerIdx = -1, insertAt = -1;
			for (int i = 0; i < lines.size(); i++) {
				if (isTranslationKey(lines.get(i), "item.modifiers.mainhand")) { headerIdx = i; break; }
			}
			if (headerIdx >= 0) {
				int blockEnd = headerIdx;
				// The vanilla block is its modifier lines (" 7 Attack Damage", "+2 Armor"); the
				// Unbreakable, Durability, id and component lines after it stay.
				while (blockEnd + 1 < lines.size()
						&& lines.get(blockEnd + 1).getString().matches("[ +-]\\d.*")) {
					blockEnd++;
				}
				// Removing from the highest index down keeps the lower indices valid while the
				// list shrinks.
				for (int i = blockEnd; i >= headerIdx; i--) lines.remove(i);
				insertAt = headerIdx;
				// Clean up the blank spacer line that preceded the block.
				if (headerIdx > 0 && lines.get(headerIdx - 1).getString().isEmpty()) {
					lines.remove(--insertAt);
				}
			}

			// Base attack damage is 1; the modifiers add on top of that.
			float totalDmg = baseDmg + volatileBonus + sharpnessBonus + 1f;
			// Worked example: a -2.4 speed modifier gives 4 - 2.4 = 1.6.
			float totalSpd = 4f + speedMods;  // vanilla base attack speed 4

			// Insert where vanilla's block stood; without one, right before the "Durability:" line.
			java.util.List<net.minecraft.network.chat.Component> toAdd = new java.util.ArrayList<>();
			toAdd.add(net.minecraft.network.chat.Component.literal(""));
			toAdd.add(net.minecraft.network.chat.Component.translatable("item.modifiers.mainhand")
					.withStyle(net.minecraft.ChatFormatting.GRAY));
			toAdd.add(net.minecraft.network.chat.Component.literal(
							ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(totalDmg) + " Attack Damage")
					.withStyle(net.minecraft.ChatFormatting.DARK_GREEN));
			if (hasSpd) {
				toAdd.add(net.minecraft.network.chat.Component.literal(
								ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(totalSpd) + " Attack Speed")
						.withStyle(net.minecraft.ChatFormatting.DARK_GREEN));
			}

			for (int i = 0; insertAt < 0 && i < lines.size(); i++) {
				// This matches the displayed text, not a translation key. When no line contains
				// "Durability", the block is appended at the end instead.
				if (lines.get(i).getString().contains("Durability")) insertAt = i;
			}
			if (insertAt >= 0) lines.addAll(insertAt, toAdd);
			else lines.addAll(toAdd);
		});

		// Armor with several Armor Toughness modifiers gets one line per modifier.
		// Collapse all "Armor Toughness" lines into one, summing values as actual gameplay does.
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			var equippable = stack.get(DataComponents.EQUIPPABLE);
			if (equippable == null || equippable.slot().getType() != EquipmentSlot.Type.HUMANOID_ARMOR) return;

			var mods = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
			float totalToughness = 0f;
			int modCount = 0;
			for (var entry : mods.modifiers()) {
				if (entry.attribute() != Attributes.ARMOR_TOUGHNESS) continue;
				// Only flat ADD_VALUE modifiers for this armour's own slot are summed. Multiplier
				// modifiers would not add linearly.
				if (entry.modifier().operation() != AttributeModifier.Operation.ADD_VALUE) continue;
				if (!entry.slot().test(equippable.slot())) continue;
				totalToughness += (float) entry.modifier().amount();
				modCount++;
			}
			// With zero or one flat modifier, vanilla already shows a single correct line.
			if (modCount < 2) return; // only dedupe if duplicate exists

			java.util.List<Integer> indices = new java.util.ArrayList<>();
			for (int i = 0; i < lines.size(); i++) {
				if (lines.get(i).getString().contains("Armor Toughness")) indices.add(i);
			}
			// The line match uses English display text. With fewer than two matching lines there
			// is nothing to merge.
			if (indices.size() < 2) return;

			int keepIdx = indices.get(0);
			var style = lines.get(keepIdx).getStyle();
			// Removing from the back keeps earlier indices valid. indices.get(0) is the smallest
			// index, so keepIdx still points at the first Toughness line.
			for (int i = indices.size() - 1; i >= 1; i--) lines.remove((int) indices.get(i));

			// The format gives no sign for positive values, so "+" is added here. Negative values
			// already carry "-" from the format.
			String sign = totalToughness >= 0 ? "+" : "";
			lines.set(keepIdx, net.minecraft.network.chat.Component.literal(
					sign + ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(totalToughness) + " Armor Toughness")
				.withStyle(style));
		});

		// Crystal Knife — show Poisons on hit in the tooltip.
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			if (stack.getItem() != ModItems.CRYSTAL_KNIFE) return;
			lines.add(net.minecraft.network.chat.Component.literal("Poisons on hit")
					.withStyle(net.minecraft.ChatFormatting.DARK_PURPLE));
		});

		// Weapon Mastery — insert a "<Type> Mastery N/10" line below the item's name (index 1).
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			// Melee weapons are looked up first. Bows and crossbows share the BOW mastery, and
			// shields use SHIELD. Anything else gets no line.
			com.example.WeaponMasteryType masType = com.example.WeaponMasteryType.fromMeleeItem(stack);
			if (masType == null) {
				if (stack.is(net.minecraft.world.item.Items.BOW) || stack.is(net.minecraft.world.item.Items.CROSSBOW)) {
					masType = com.example.WeaponMasteryType.BOW;
				} else if (stack.is(net.minecraft.world.item.Items.SHIELD)) {
					masType = com.example.WeaponMasteryType.SHIELD;
				} else {
					return;
				}
			}
			int level = ClientMasteryState.getLevel(masType);
			net.minecraft.network.chat.Component masteryLine = net.minecraft.network.chat.Component.literal(
					masType.masteryLabel() + " " + level + "/10")
					.withStyle(net.minecraft.network.chat.Style.EMPTY.withColor(com.example.WeaponMasteryType.MASTERY_COLOR));
			// Index 1 is just below the item name. min() keeps an empty list from throwing.
			int insertAt = Math.min(1, lines.size());
			lines.add(insertAt, masteryLine);
		});

		// Crystarite armor — show Max Mana and Mana Regen above the item's registry ID line.
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			var item = stack.getItem();
			if (item != ModItems.CRYSTARITE_HELMET
					&& item != ModItems.CRYSTARITE_CHESTPLATE
					&& item != ModItems.CRYSTARITE_LEGGINGS
					&& item != ModItems.CRYSTARITE_BOOTS) return;

			// Both values are fixed constants, 2 and 1, the same for every piece of this armour.
			int manaLevelPct = 2;
			int regenLevelPct = 1;

			var maxManaLine = net.minecraft.network.chat.Component
					.literal("+" + manaLevelPct + "% Max Mana")
					.withStyle(net.minecraft.ChatFormatting.DARK_PURPLE);
			var regenLine = net.minecraft.network.chat.Component
					.literal("+" + regenLevelPct + "% Mana Regen")
					.withStyle(net.minecraft.ChatFormatting.DARK_PURPLE);

			// Advanced tooltips show the item's namespaced ID (e.g. "adventurermod:crystarite_helmet").
			// Insert just above it; otherwise append at the end.
			String idString = net.minecraft.core.registries.BuiltInRegistries.ITEM
					.getKey(item).toString();
			int idIdx = -1;
			for (int i = 0; i < lines.size(); i++) {
				// The id line only appears with advanced tooltips, so normally this finds nothing
				// and the lines are appended.
				if (lines.get(i).getString().equals(idString)) { idIdx = i; break; }
			}
			if (idIdx >= 0) {
				lines.addAll(idIdx, java.util.List.of(maxManaLine, regenLine));
			} else {
				lines.add(maxManaLine);
				lines.add(regenLine);
			}
		});

		// Homemade soup — show Food, Saturation, and each visible effect as a line,
		// read from the SOUP_CONTENTS component.
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			if (stack.getItem() != ModItems.HOMEMADE_SOUP) return;

			SoupContents sc = stack.get(ModDataComponents.SOUP_CONTENTS);
			if (sc == null) return;

			java.util.List<net.minecraft.network.chat.Component> add = new java.util.ArrayList<>();
			add.add(net.minecraft.network.chat.Component.literal(
					"Food: " + sc.nutrition()
							+ "  Saturation: " + String.format(Locale.ROOT, "%.1f", sc.saturation()))
					.withStyle(net.minecraft.ChatFormatting.GRAY));

			for (SoupContents.Effect eff : sc.effects()) {
				// Hidden effects get no line.
				if (eff.hidden()) continue;
				net.minecraft.world.effect.MobEffect me = eff.effect().value();
				net.minecraft.network.chat.MutableComponent line =
						net.minecraft.network.chat.Component.translatable(me.getDescriptionId());
				if (eff.amplifier() > 0) {
					line = net.minecraft.network.chat.Component.translatable("potion.withAmplifier",
							line, net.minecraft.network.chat.Component.translatable("potion.potency." + eff.amplifier()));
				}
				// Durations are in ticks, 20 per second. Effects lasting one second or less show
				// no time. Worked example: 2450 ticks becomes 122 s, shown as "2:02".
				if (eff.duration() > 20) {
					int totalSec = eff.duration() / 20;
					int min = totalSec / 60;
					int sec = totalSec % 60;
					String mmss = min + ":" + (sec < 10 ? "0" + sec : String.valueOf(sec));
					line = net.minecraft.network.chat.Component.translatable("potion.withDuration", line, mmss);
				}
				// Any category other than HARMFUL or NEUTRAL, including BENEFICIAL, shows in blue.
				net.minecraft.ChatFormatting color = switch (me.getCategory()) {
					case HARMFUL -> net.minecraft.ChatFormatting.RED;
					case NEUTRAL -> net.minecraft.ChatFormatting.GRAY;
					default -> net.minecraft.ChatFormatting.BLUE;
				};
				add.add(line.withStyle(color));
			}

			// Insert just below the item name line (index 1).
			lines.addAll(Math.min(1, lines.size()), add);
		});

		// Homemade sandwich — single summary line: "Food: N  Saturation: X".
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			if (stack.getItem() != ModItems.HOMEMADE_SANDWICH) return;

			com.example.SandwichContents sc = stack.get(ModDataComponents.SANDWICH_CONTENTS);
			if (sc == null) return;

			net.minecraft.network.chat.Component line = net.minecraft.network.chat.Component
					.literal("Food: " + sc.nutrition() + "  Saturation: "
							+ String.format(Locale.ROOT, "%.1f", sc.saturationValue()))
					.withStyle(net.minecraft.ChatFormatting.GRAY);
			lines.add(Math.min(1, lines.size()), line);
		});

		// Brooch: unsocketed (placed in a socket → SOCKETED_BROOCH carries the data).
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			if (stack.getItem() != ModItems.BROOCH) return;
			BroochRoll roll = stack.get(ModDataComponents.ROLLED_BROOCH);
			if (roll == null) return;

			java.util.List<net.minecraft.network.chat.Component> add = new java.util.ArrayList<>();
			add.add(net.minecraft.network.chat.Component.literal(
					capitalize(roll.rarity().name()) + " Brooch")
					.withStyle(roll.rarity().color()));
			for (BroochRoll.AffixRoll a : roll.affixes()) {
				// Affix values are fractions. Worked example: 0.125 shows as "12.5".
				String pct = String.format(Locale.ROOT, "%.1f", a.value() * 100f);
				add.add(net.minecraft.network.chat.Component.literal(
						"+" + pct + "% " + a.type().label())
						.withStyle(net.minecraft.ChatFormatting.GRAY));
			}
			lines.addAll(Math.min(1, lines.size()), add);
		});

		// Socketed brooch: show "Socketed: <rarity> Brooch" + affixes directly above the
		// item's "When on Feet:" / "When in Body:" modifier header. Falls back to
		// appending at the end if the header isn't present.
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			// This applies to any item carrying a socketed brooch, not one item type.
			BroochRoll roll = stack.get(ModDataComponents.SOCKETED_BROOCH);
			if (roll == null) return;

			java.util.List<net.minecraft.network.chat.Component> add = new java.util.ArrayList<>();
			add.add(net.minecraft.network.chat.Component.literal(
					"Socketed: " + capitalize(roll.rarity().name()) + " Brooch")
					.withStyle(roll.rarity().color()));
			for (BroochRoll.AffixRoll a : roll.affixes()) {
				String pct = String.format(Locale.ROOT, "%.1f", a.value() * 100f);
				add.add(net.minecraft.network.chat.Component.literal(
						"  +" + pct + "% " + a.type().label())
						.withStyle(net.minecraft.ChatFormatting.GRAY));
			}

			Equippable eq = stack.get(DataComponents.EQUIPPABLE);
			int insertAt = -1;
			if (eq != null) {
				// The header key comes from the slot name, e.g. "item.modifiers.feet" for boots.
				String headerKey = "item.modifiers." + eq.slot().getName();
				for (int i = 0; i < lines.size(); i++) {
					if (isTranslationKey(lines.get(i), headerKey)) { insertAt = i; break; }
				}
			}
			// When there is no equippable component or no matching header, the lines go at the
			// end.
			if (insertAt >= 0) lines.addAll(insertAt, add);
			else lines.addAll(add);
		});

		// Move "Adventurer Mod" to the very bottom of the tooltip (registered last: others append).
		ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
			int idx = -1;
			for (int i = 0; i < lines.size(); i++) {
				if (lines.get(i).getString().equals("Adventurer Mod")) { idx = i; break; }
			}
			// Nothing to do when the line is absent or already last.
			if (idx < 0 || idx == lines.size() - 1) return;
			var modLine = lines.remove(idx);
			lines.add(modLine);
		});

		// Each client module registers its own HUD elements here. Wrapped in safeRegister
		// so a throw in one registration doesn't stop the ones after it.
		safeRegister("AdventurerHud",          AdventurerHud::register);
		safeRegister("ManaBarHud",             ManaBarHud::register);
		safeRegister("XpToastHud",             XpToastHud::register);
		safeRegister("CoinToastHud",           CoinToastHud::register);
		safeRegister("XpLossHud",              XpLossHud::register);
		safeRegister("SpellCooldownHud",       SpellCooldownHud::register);
		safeRegister("AdventurerKeybindings",  AdventurerKeybindings::register);
		safeRegister("ModHudText",             ModHudText::register);
		safeRegister("LockOnClientHandler",    LockOnClientHandler::register);
		safeRegister("OldBundleRewardHud",     OldBundleRewardHud::register);
		safeRegister("MobLevelClientCache",    MobLevelClientCache::register);
		safeRegister("MobLevelTagRenderer",    MobLevelTagRenderer::register);
	}

	/**
	 * Checks whether the component's own contents are a {@link TranslatableContents}
	 * with the given key. Comparing getString() would see the resolved language
	 * string ("When in Main Hand:") instead of the raw translation key.
	 */
	private static boolean isTranslationKey(net.minecraft.network.chat.Component component, String key) {
		// Only this component's own contents are checked, not its siblings. A literal component
		// with the same text never matches.
		return component.getContents() instanceof TranslatableContents tc && tc.getKey().equals(key);
	}

	/** Lower-cases an enum name and upper-cases its first letter. */
	private static String capitalize(String enumName) {
		String lower = enumName.toLowerCase(Locale.ROOT);
		// The name must be non-empty, or charAt(0) throws. Worked example: "EPIC" becomes "Epic".
		return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
	}

	/**
	 * Explicit-generic helper that binds S/M for the wildcard-typed
	 * {@code LivingEntityRenderer} source.
	 */
	@SuppressWarnings("unchecked")
	private static <S extends LivingEntityRenderState, M extends EntityModel<S>>
			PurpleWaveTintLayer<S, M> purpleTintLayer(LivingEntityRenderer<?, ?, ?> renderer) {
		// The cast is unchecked. S and M come from the call site, and nothing checks them at
		// runtime.
		return new PurpleWaveTintLayer<>((LivingEntityRenderer<?, S, M>) renderer);
	}

	/**
	 * Runs a registration step but isolates exceptions so one broken step doesn't
	 * prevent the others from being set up. Logs any throw; the rest of the
	 * client still comes up for debugging.
	 */
	private static void safeRegister(String name, Runnable fn) {
		// Success is logged too, so the log shows which registrations ran.
		try {
			fn.run();
			ExampleMod.LOGGER.warn("[ClientInit] " + name + ".register() completed OK.");
		} catch (Throwable t) {
			ExampleMod.LOGGER.error("[ClientInit] " + name + ".register() THREW: " + t, t);
		}
	}
}
