/*
 * Casts a player's spell from a skill. castSkill hands toggle spells to ActiveToggleTracker. For
 * other spells it checks the cooldown, then the staff-adjusted mana cost, then casts, charges the
 * mana, starts the cooldown and grants Magic experience. Cooldowns are kept in data.cooldowns as
 * the absolute game time at which each spell id becomes usable again.
 */
package com.example.spells;

import com.example.ModItems;
import com.example.PlayerData;
import com.example.PlayerDataManager;
import com.example.Skill;
import com.example.network.XpGainPacket;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/** The guide: "The Magic Staff can be used to cast spells 20% more powerful for 20% less mana." */
public final class SpellApplier {
    /**
     * Multiplier used by staffBoost; only a staff held in the main hand counts.
     */
    private static final double STAFF_POWER = 1.2;
    private static final double STAFF_MANA = 0.8;

    private SpellApplier() {
    }

    public static int getMagicTier(PlayerData data) {
        return data.magicTier;
    }

    public static boolean hasMagicStaff(ServerPlayer player) {
        return player.getMainHandItem().is(ModItems.MAGIC_STAFF);
    }

    public static double staffBoost(ServerPlayer player, double value) {
        return hasMagicStaff(player) ? value * STAFF_POWER : value;
    }

    public static void castSkill(ServerPlayer player, Skill skill) {
        if (skill == null) return;
        Spell spell = skill.spell();
        PlayerData data = PlayerDataManager.get(player);
        if (spell.isToggle()) {
            ActiveToggleTracker.toggle(player, skill, data);
            return;
        }
        if (isOnCooldown(player, data, spell)) return;
        // With the staff, a cost of 7 becomes round(5.6) = 6.
        int cost = manaCost(player, spell);
        if (data.mana < cost) return;

        // Mana, cooldown and experience are applied only after cast returns.
        spell.cast(player, data);
        data.mana -= cost;
        startCooldown(player, data, spell);
        grantExp(player, data, spell);
    }

    public static int manaCost(ServerPlayer player, Spell spell) {
        return hasMagicStaff(player) ? (int) Math.round(spell.manaCost() * STAFF_MANA) : spell.manaCost();
    }

    public static boolean isOnCooldown(ServerPlayer player, PlayerData data, Spell spell) {
        Long end = data.cooldowns.get(spell.id());
        // The end tick is exclusive: a 40-tick cooldown started at tick 100 blocks ticks 100 to
        // 139.
        return end != null && player.level().getGameTime() < end;
    }

    public static void startCooldown(ServerPlayer player, PlayerData data, Spell spell) {
        data.cooldowns.put(spell.id(), player.level().getGameTime() + spell.cooldownTicks());
    }

    public static void grantExp(ServerPlayer player, PlayerData data, Spell spell) {
        // Rounds half up, so a reward of 2.5 grants 3; the packet is sent even when the amount is
        // 0.
        int amount = (int) Math.round(spell.expReward());
        data.magicExp += amount;
        ServerPlayNetworking.send(player, new XpGainPacket("Magic", amount));
    }
}
