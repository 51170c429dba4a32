package com.example;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Crystarite armor bonus, per equipped piece:
 *   - +2% max mana
 *   - 1% shorter mana regen interval
 *
 * Bonuses are tracked via appliedCrystariteManaBonusAmount / appliedCrystariteManaRegenBonus
 * and recomputed every INTERVAL_TICKS ticks. The previously applied amounts are stripped
 * before the fresh ones are applied, so the bonuses never compound and are reverted
 * once no pieces are worn.
 */
public class CrystariteArmorEffectHandler {

    /** Mana bonus per equipped piece — 2% of maxMana without the Crystarite bonus. */
    public static final double MAX_MANA_BONUS_PER_PIECE = 0.02;

    /** Mana regen reduction per equipped piece — 1% less interval. */
    public static final double REGEN_BONUS_PER_PIECE = 0.01;

    /** Fires every 10 game ticks. */
    private static final int INTERVAL_TICKS = 10;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only every tenth server tick counts, so a change of armor takes effect up to 10
            // ticks late.
            if (server.getTickCount() % INTERVAL_TICKS != 0) return;

            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                apply(player);
            }
        });
    }

    /**
     * Recomputes both bonuses from the pieces worn now. With zero pieces the new bonuses are 0, so
     * the values return to their clean amounts.
     */
    public static void apply(ServerPlayer player) {
        PlayerData data = PlayerDataManager.get(player);
        int pieces = countEquippedPieces(player);

        // ── 1. Max-mana bonus ────────────────────────────────────────────────
        // Strip the previous Crystarite amount from the live maxMana, then
        // re-apply this tick's fresh per-piece bonus on top of the clean value.
        // Subtracting first means the bonus stays pinned to the clean
        // maxMana and never compounds.
        int cleanMax = data.maxMana - data.appliedCrystariteManaBonusAmount;
        // For example, cleanMax 200 with 3 pieces gives round(200 × 0.02 × 3) = 12.
        int newManaBonus = Math.round((float)(cleanMax * MAX_MANA_BONUS_PER_PIECE * pieces));
        data.setMaxManaKeepingPercent(cleanMax + newManaBonus);
        // Stored so that the next run subtracts exactly what was added here.
        data.appliedCrystariteManaBonusAmount = newManaBonus;

        // ── 2. Mana regen bonus ──────────────────────────────────────────────
        // Reverse the previous Crystarite reduction, then apply this tick's fresh
        // per-piece reduction to the clean interval.
        int cleanInterval = data.manaRegenInterval + data.appliedCrystariteManaRegenBonus;
        // For example, a clean interval of 100 with 4 pieces gives round(100 × 0.01 × 4) = 4, so
        // the interval becomes 96.
        int newRegenBonus = Math.round((float)(cleanInterval * REGEN_BONUS_PER_PIECE * pieces));
        // The interval never drops below 1.
        data.manaRegenInterval = Math.max(1, cleanInterval - newRegenBonus);
        data.appliedCrystariteManaRegenBonus = newRegenBonus;
    }

    /**
     * Counts 0–4. A slot counts only when it holds the Crystarite item meant for that slot.
     */
    private static int countEquippedPieces(ServerPlayer player) {
        int count = 0;
        if (player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.CRYSTARITE_HELMET))      count++;
        if (player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.CRYSTARITE_CHESTPLATE)) count++;
        if (player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.CRYSTARITE_LEGGINGS))    count++;
        if (player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.CRYSTARITE_BOOTS))       count++;
        return count;
    }
}
