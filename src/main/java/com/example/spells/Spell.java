package com.example.spells;

import com.example.PlayerData;

import net.minecraft.server.level.ServerPlayer;

/**
 * A spell that can sit in a skill slot. SpellApplier runs the cast pipeline around it (cooldown,
 * mana, experience); toggle spells are handed to ActiveToggleTracker instead.
 */
public interface Spell {
    String id();

    int manaCost();

    int cooldownTicks();

    double expReward();

    /** A cast by any caster, player or mob. Spells that mobs can cast override this one. */
    default void cast(SpellCasterContext caster) {
    }

    /**
     * A player's cast. By default it is handed on as a player context, so a spell that only
     * overrides the context form (Shattering Stomp) casts the same for players and mobs. The
     * context form never hands back, so a spell overriding neither does nothing.
     */
    default void cast(ServerPlayer player, PlayerData data) {
        cast(new SpellCasterContext(player, SpellApplier.getMagicTier(data)));
    }

    // ── Toggles: a spell that stays on until cast again (see ActiveToggleTracker) ──

    default boolean isToggle() {
        return false;
    }

    /** Mana spent every {@link #toggleTickInterval()} ticks while the toggle is on. */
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

    /** Runs every server tick while the toggle is on; returning false ends it. */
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
