package com.example.spells;

import com.example.PlayerData;

import net.minecraft.server.level.ServerPlayer;

public interface Spell {
    String id();

    int manaCost();

    int cooldownTicks();

    double expReward();

    /** Spells that mobs can cast override this one. */
    default void cast(SpellCasterContext caster) {
    }

    /** Handed on as a context, so a spell overriding only that form casts the same for players and mobs. */
    default void cast(ServerPlayer player, PlayerData data) {
        cast(new SpellCasterContext(player, SpellApplier.getMagicTier(data)));
    }

    default boolean isToggle() {
        return false;
    }

    default int toggleManaCostPerInterval() {
        return 0;
    }

    default int toggleTickInterval() {
        return 20;
    }

    default void onToggleOn(ServerPlayer player, PlayerData data) {
    }

    default void onToggleOff(ServerPlayer player, PlayerData data) {
    }

    /** Every server tick while on; false ends it. */
    default boolean onToggleTick(ServerPlayer player, PlayerData data) {
        return true;
    }

    /** False makes the cooldown start when the toggle ends instead. */
    default boolean cooldownStartsOnActivation() {
        return true;
    }

    default boolean hasSecondaryAction() {
        return false;
    }

    default void onSecondaryAction(ServerPlayer player, PlayerData data) {
    }
}
