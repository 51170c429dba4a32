/*
 * Runs the mod's one-time common setup. It loads the registry holder classes, gives the mod's
 * entity types their default attributes and registers a worldgen feature. It declares client-bound
 * and server-bound payload types with their codecs and attaches server receivers for spells,
 * dashing, drake mounted attacks and the psychic hold distance. Entity attack and use callbacks
 * send players to the psychic and necromancer spells. Server tick and block entity unload events
 * drive the end-frame lock reveal sequences and lock cleanup.
 */
package com.example;

import com.example.network.CoinPickupToastPacket;
import com.example.network.CarriedItemSyncPacket;
import com.example.network.CodexUnlockedPacket;
import com.example.network.CoinPouchOpenPacket;
import com.example.network.DashPacket;
import com.example.network.DenizenShopOpenPacket;
import com.example.network.DrakeCycleMountedAttackPayload;
import com.example.network.DrakeMountedAttackPayload;
import com.example.network.ExtraSlotsSyncPacket;
import com.example.network.HasIncreasedCapacityPacket;
import com.example.network.MasterySyncPacket;
import com.example.network.MobLevelSyncPacket;
import com.example.network.ModHudTextPayload;
import com.example.network.PsychicControlPacket;
import com.example.network.QuestGiverStatusSyncPacket;
import com.example.network.SoupCauldronActiveSyncPacket;
import com.example.network.StarvyCarrySyncPacket;
import com.example.network.SyncPlayerDataPacket;
import com.example.network.XpLossPacket;
import com.example.quest.QuestBookTrailHandler;
import com.example.quest.QuestGiverMarkerManager;
import com.example.network.FirstSpellPacket;
import com.example.network.FirstSpellPacketB;
import com.example.network.SecondSpellPacket;
import com.example.network.SecondSpellPacketB;
import com.example.network.XpGainPacket;
import com.example.sound.ModSoundEvents;
import com.example.worldgen.ChallengerChestConfiguration;
import com.example.worldgen.ChallengerChestFeature;
import com.example.entity.ModEntityTypes;
import com.example.entity.NightstalkerDrakeEntity;
import com.example.mobs.EnderDragonBossHandler;
import com.example.spells.ActiveToggleTracker;
import com.example.spells.ModParticleTypes;
import com.example.spells.NecromancerSpell;
import com.example.spells.PsychicSpell;
import com.example.spells.ShadowLevelBoostSpell;
import com.example.spells.SpellApplier;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common entrypoint; the order matters: blocks, sounds and components before the items using them. */
public class ExampleMod implements ModInitializer {

    /**
     * Shared by the mod's classes, so log lines carry the mod id as their logger name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("adventurermod");
    /** A dash's speed, in blocks per tick. */
    private static final double DASH_SPEED = 1.5;

    /**
     * Called once by the loader on both client and server before any world loads, so everything
     * registered here exists before play starts.
     */
    @Override
    public void onInitialize() {
        // Each class registers its entries as it loads.
        ModSoundEvents.initialize();
        ModDataComponents.initialize();
        ModMobEffects.initialize();
        // The server sends these particles too.
        ModParticleTypes.register();
        ModItems.initialize();
        ModMenuTypes.initialize();
        // Comes after ModItems, following the ordering rule stated on the class.
        ModBlockEntities.initialize();
        // Each living entity type needs default attributes registered before one is created; these
        // two get the monster set, which adds attack damage to the base mob attributes.
        for (var type : List.of(ModEntityTypes.MINOTAUR, ModEntityTypes.GOLDEN_CREEPER)) {
            FabricDefaultAttributeRegistry.register(type, Monster.createMonsterAttributes());
        }
        // These three get only the base mob attribute set, without the monster additions.
        for (var type : List.of(ModEntityTypes.STARVY, ModEntityTypes.NIGHTSTALKER_DRAKE, ModEntityTypes.DENIZEN)) {
            FabricDefaultAttributeRegistry.register(type, Mob.createMobAttributes());
        }
        ModCreativeTab.initialize();
        ModLootFunctions.initialize();
        ModKeyLootTableModifiers.initialize();
        // Registers the feature type under adventurermod:challenger_chest, the id by which
        // worldgen data refers to it.
        Registry.register(BuiltInRegistries.FEATURE, Identifier.fromNamespaceAndPath("adventurermod", "challenger_chest"),
                new ChallengerChestFeature(ChallengerChestConfiguration.CODEC));

        // Server-to-client payloads; a payload type must be registered with its codec before it
        // can be sent, and client and server must register the same codec for it.
        PayloadTypeRegistry.playS2C().register(CoinPickupToastPacket.TYPE, CoinPickupToastPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(XpGainPacket.TYPE, XpGainPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(CarriedItemSyncPacket.TYPE, CarriedItemSyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncPlayerDataPacket.TYPE, SyncPlayerDataPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(QuestGiverStatusSyncPacket.TYPE, QuestGiverStatusSyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(CodexUnlockedPacket.TYPE, CodexUnlockedPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(DenizenShopOpenPacket.TYPE, DenizenShopOpenPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(CoinPouchOpenPacket.TYPE, CoinPouchOpenPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(MobLevelSyncPacket.TYPE, MobLevelSyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(HasIncreasedCapacityPacket.TYPE, HasIncreasedCapacityPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ExtraSlotsSyncPacket.TYPE, ExtraSlotsSyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(XpLossPacket.TYPE, XpLossPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(MasterySyncPacket.TYPE, MasterySyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(StarvyCarrySyncPacket.TYPE, StarvyCarrySyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SoupCauldronActiveSyncPacket.TYPE, SoupCauldronActiveSyncPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ModHudTextPayload.TYPE, ModHudTextPayload.STREAM_CODEC);
        // Client-to-server payloads; a receiver can only be attached once its type is registered,
        // so these come before their receivers below.
        PayloadTypeRegistry.playC2S().register(DashPacket.TYPE, DashPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PsychicControlPacket.TYPE, PsychicControlPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(DrakeMountedAttackPayload.TYPE, DrakeMountedAttackPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(DrakeCycleMountedAttackPayload.TYPE, DrakeCycleMountedAttackPayload.STREAM_CODEC);

        PlayerDataManager.register();
        CrystariteArmorEffectHandler.register();

        QuestBookTrailHandler.register();
        QuestGiverMarkerManager.register();

        // A lock's key display leaves with its chunk, so a reload finds no stale one.
        ServerTickEvents.END_SERVER_TICK.register(server -> EndFrameLockRevealSequence.tickAll());
        ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register((blockEntity, level) -> {
            // Only end-frame lock entities react; every other unloading block entity is ignored.
            if (blockEntity instanceof EndFrameLockBlockEntity lock) lock.handleChunkUnloaded(level, blockEntity.getBlockPos());
        });

        // These four spell payloads are registered before their receivers on the following lines,
        // keeping the type-before-receiver order.
        PayloadTypeRegistry.playC2S().register(FirstSpellPacket.TYPE, FirstSpellPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SecondSpellPacket.TYPE, SecondSpellPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(FirstSpellPacketB.TYPE, FirstSpellPacketB.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SecondSpellPacketB.TYPE, SecondSpellPacketB.STREAM_CODEC);
        // The payload's content is not read; each of the four packets only chooses which stored
        // skill to cast: getSkillTier2, getSkillTier4, or their B variants.
        ServerPlayNetworking.registerGlobalReceiver(FirstSpellPacket.TYPE, (payload, context) ->
                SpellApplier.castSkill(context.player(), PlayerDataManager.get(context.player()).getSkillTier2()));
        ServerPlayNetworking.registerGlobalReceiver(SecondSpellPacket.TYPE, (payload, context) ->
                SpellApplier.castSkill(context.player(), PlayerDataManager.get(context.player()).getSkillTier4()));
        ServerPlayNetworking.registerGlobalReceiver(FirstSpellPacketB.TYPE, (payload, context) ->
                SpellApplier.castSkill(context.player(), PlayerDataManager.get(context.player()).getSkillTier2B()));
        ServerPlayNetworking.registerGlobalReceiver(SecondSpellPacketB.TYPE, (payload, context) ->
                SpellApplier.castSkill(context.player(), PlayerDataManager.get(context.player()).getSkillTier4B()));
        // Dash: along the look forward or back, level to the side (DashPacket's dir).
        ServerPlayNetworking.registerGlobalReceiver(DashPacket.TYPE, (payload, context) -> {
            // dir 0 dashes forward and dir 1 backward, both along the full look direction; dir 2
            // and 3 use pitch 0 and turn the yaw by -90 or +90, so side dashes stay level.
            int dir = payload.dir();
            // For example, yaw 0 and dir 2 give yaw -90 and a unit vector pointing toward +X.
            Vec3 move = Vec3.directionFromRotation(dir < 2 ? payload.xRot() : 0, payload.yRot() + (dir == 2 ? -90 : dir == 3 ? 90 : 0));
            // directionFromRotation returns a unit vector, so scaling sets a speed of 1.5 blocks
            // per tick; dir 1 negates it to move opposite the look.
            context.player().setDeltaMovement(move.scale(dir == 1 ? -DASH_SPEED : DASH_SPEED));
            // Players move themselves on the client, so this flag makes the server send the new
            // velocity; without it the dash would not reach the player.
            context.player().hurtMarked = true;
        });
        ServerPlayNetworking.registerGlobalReceiver(DrakeMountedAttackPayload.TYPE, (payload, context) -> {
            // Ignored unless the sender is riding a NightstalkerDrakeEntity, so a forged packet
            // from a player who is not mounted does nothing.
            if (context.player().getVehicle() instanceof NightstalkerDrakeEntity drake) drake.performMountedAttack(context.player());
        });
        ServerPlayNetworking.registerGlobalReceiver(DrakeCycleMountedAttackPayload.TYPE, (payload, context) -> {
            if (context.player().getVehicle() instanceof NightstalkerDrakeEntity drake) drake.cycleMountedAttack(context.player());
        });
        ShadowLevelBoostSpell.register();
        ActiveToggleTracker.register();
        // computeIfPresent changes only players who already have a hold distance; pull shrinks it
        // by DISTANCE_STEP down to MIN_DISTANCE, otherwise it grows by DISTANCE_STEP up to
        // MAX_DISTANCE.
        ServerPlayNetworking.registerGlobalReceiver(PsychicControlPacket.TYPE, (payload, context) ->
                PsychicSpell.holdDistance.computeIfPresent(context.player().getUUID(), (id, d) -> payload.pull()
                        ? Math.max(PsychicSpell.MIN_DISTANCE, d - PsychicSpell.DISTANCE_STEP)
                        : Math.min(PsychicSpell.MAX_DISTANCE, d + PsychicSpell.DISTANCE_STEP)));
        // On the client the player is not a ServerPlayer, so this passes there; on the server,
        // SUCCESS after a throw cancels the normal attack, and PASS lets it go ahead.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> player instanceof ServerPlayer caster
                && PsychicSpell.throwHeld(caster) ? InteractionResult.SUCCESS : InteractionResult.PASS);
        // Same pattern for using an entity: a reclaimed spirit returns SUCCESS and stops the
        // normal interaction, anything else returns PASS.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> player instanceof ServerPlayer p
                && NecromancerSpell.tryReclaimSpirit(p, entity) ? InteractionResult.SUCCESS : InteractionResult.PASS);
        NecromancerSpell.registerConversionPrevention();

        EnderDragonBossHandler.register();
    }
}
