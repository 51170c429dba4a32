package com.example.spells;

import com.example.PlayerData;
import com.example.PlayerDataManager;
import com.example.Skill;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One toggle per player at a time, so a spell's forceOff(player) ends the one that is on. */
public final class ActiveToggleTracker {
    /** since: the server tick it started at; its upkeep counts from there. */
    private record Active(Skill skill, int since) {
    }

    private static final Map<UUID, Active> ACTIVE = new HashMap<>();

    private ActiveToggleTracker() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ActiveToggleTracker::tick);
        // Leaving ends it as casting it again would, so nothing of it is saved with the player.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> forceOff(handler.player));
    }

    /** Casting it again ends it, or runs its secondary action unless sneaking. */
    public static void toggle(ServerPlayer player, Skill skill, PlayerData data) {
        Spell spell = skill.spell();
        Active active = ACTIVE.get(player.getUUID());
        if (active != null && active.skill() == skill) {
            if (spell.hasSecondaryAction() && !player.isShiftKeyDown()) spell.onSecondaryAction(player, data);
            else forceOff(player);
            return;
        }
        int cost = SpellApplier.manaCost(player, spell);
        if (SpellApplier.isOnCooldown(player, data, spell) || data.mana < cost) return;
        forceOff(player);
        // Marked before onToggleOn, so a spell whose start fails can end itself from there.
        ACTIVE.put(player.getUUID(), new Active(skill, player.level().getServer().getTickCount()));
        data.mana -= cost;
        if (spell.cooldownStartsOnActivation()) SpellApplier.startCooldown(player, data, spell);
        spell.onToggleOn(player, data);
        // A start that failed has ended itself: no exp for it.
        if (ACTIVE.containsKey(player.getUUID())) SpellApplier.grantExp(player, data, spell);
    }

    public static void forceOff(ServerPlayer player) {
        Active active = ACTIVE.remove(player.getUUID());
        if (active == null) return;
        Spell spell = active.skill().spell();
        PlayerData data = PlayerDataManager.get(player);
        spell.onToggleOff(player, data);
        if (!spell.cooldownStartsOnActivation()) SpellApplier.startCooldown(player, data, spell);
    }

    public static void forceOffIfActive(ServerPlayer player, Skill skill) {
        Active active = ACTIVE.get(player.getUUID());
        if (active != null && active.skill() == skill) forceOff(player);
    }

    private static void tick(MinecraftServer server) {
        for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) {
            Active active = ACTIVE.get(player.getUUID());
            if (active == null) continue;
            Spell spell = active.skill().spell();
            PlayerData data = PlayerDataManager.get(player);
            if (!player.isAlive() || !spell.onToggleTick(player, data)) {
                forceOff(player);
            } else if ((server.getTickCount() - active.since()) % spell.toggleTickInterval() == 0) {
                if (data.mana < spell.toggleManaCostPerInterval()) forceOff(player);
                else data.mana -= spell.toggleManaCostPerInterval();
            }
        }
    }
}
