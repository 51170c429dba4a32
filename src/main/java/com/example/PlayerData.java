/*
 * Holds one player's mod state: mana and its regeneration interval, the armour bonuses already
 * applied, level, magic progress, four skill slots, spell cooldowns and quest progress. save()
 * writes each field under a fixed key, and load() reads them back with defaults. PlayerDataManager
 * compares and sends the output of save() itself, so a new field has to be added to both methods
 * to be both kept and synced.
 */
package com.example;

import com.example.quest.QuestProgress;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** The server keeps it in PlayerDataManager; the client holds a synced copy. */
public class PlayerData {

    /**
     * Mana starts full at 200. manaRegenInterval is the tick period between one-point regen steps,
     * so 20 gives one point per second at the normal 20 ticks per second.
     */
    public int mana = 200;
    public int maxMana = 200;
    public int manaRegenInterval = 20;

    /** Crystarite armor's last bonus, saved with maxMana and regen so a reload never strips a missing one. */
    public int appliedCrystariteManaBonusAmount;
    public int appliedCrystariteManaRegenBonus;

    public int level;

    public int magicTier;
    public int magicExp;

    /**
     * A slot is null until a skill is chosen. A null slot is saved by omitting its key, which
     * loads back as null.
     */
    public Skill skillTier2;
    public Skill skillTier2B;
    public Skill skillTier4;
    public Skill skillTier4B;

    /** Spell id to the game time at which its cooldown ends. */
    public final Map<String, Long> cooldowns = new HashMap<>();

    /**
     * load() replaces this object rather than clearing it.
     */
    public QuestProgress questProgress = new QuestProgress();

    public Skill getSkillTier2() { return skillTier2; }
    public Skill getSkillTier2B() { return skillTier2B; }
    public Skill getSkillTier4() { return skillTier4; }
    public Skill getSkillTier4B() { return skillTier4B; }

    /** An unchanged value changes nothing, so repeated calls never drift. */
    public void setMaxManaKeepingPercent(int newMax) {
        if (newMax == maxMana) return;
        // Scales current mana to keep its fraction: 150 of 200 with a new max of 300 gives
        // round(150*300/200) = 225, and the double product cannot overflow int. When the old max
        // is zero or less there is no fraction to keep, so mana is only capped to the new max.
        mana = maxMana > 0 ? (int) Math.round((double) mana * newMax / maxMana) : Math.min(mana, newMax);
        maxMana = newMax;
    }

    public void save(ValueOutput output) {
        output.putInt("Mana", mana);
        output.putInt("MaxMana", maxMana);
        output.putInt("ManaRegenInterval", manaRegenInterval);
        output.putInt("AppliedCrystariteManaBonus", appliedCrystariteManaBonusAmount);
        output.putInt("AppliedCrystariteManaRegenBonus", appliedCrystariteManaRegenBonus);
        output.putInt("Level", level);
        output.putInt("MagicTier", magicTier);
        output.putInt("MagicExp", magicExp);
        saveSkill(output, "SkillTier2", skillTier2);
        saveSkill(output, "SkillTier2B", skillTier2B);
        saveSkill(output, "SkillTier4", skillTier4);
        saveSkill(output, "SkillTier4B", skillTier4B);
        output.store("Cooldowns", Codec.unboundedMap(Codec.STRING, Codec.LONG), cooldowns);
        questProgress.save(output.child("Quests"));
    }

    public void load(ValueInput input) {
        // Mana, max mana and regen interval fall back to the values already in the object, which
        // are the defaults on a fresh one. The fields below fall back to zero.
        mana = input.getIntOr("Mana", mana);
        maxMana = input.getIntOr("MaxMana", maxMana);
        manaRegenInterval = input.getIntOr("ManaRegenInterval", manaRegenInterval);
        appliedCrystariteManaBonusAmount = input.getIntOr("AppliedCrystariteManaBonus", 0);
        appliedCrystariteManaRegenBonus = input.getIntOr("AppliedCrystariteManaRegenBonus", 0);
        level = input.getIntOr("Level", 0);
        magicTier = input.getIntOr("MagicTier", 0);
        magicExp = input.getIntOr("MagicExp", 0);
        skillTier2 = loadSkill(input, "SkillTier2");
        skillTier2B = loadSkill(input, "SkillTier2B");
        skillTier4 = loadSkill(input, "SkillTier4");
        skillTier4B = loadSkill(input, "SkillTier4B");
        // Cleared first so that loading into an existing object keeps no cooldowns the saved data
        // lacks.
        cooldowns.clear();
        input.read("Cooldowns", Codec.unboundedMap(Codec.STRING, Codec.LONG)).ifPresent(cooldowns::putAll);
        // A fresh QuestProgress means a missing "Quests" child leaves empty progress rather than
        // the previous progress.
        questProgress = new QuestProgress();
        input.child("Quests").ifPresent(questProgress::load);
    }

    private static void saveSkill(ValueOutput output, String key, Skill skill) {
        if (skill != null) output.putString(key, skill.name());
    }

    private static Skill loadSkill(ValueInput input, String key) {
        // A saved name must match a current Skill constant, since valueOf throws for any other.
        return input.getString(key).map(Skill::valueOf).orElse(null);
    }
}
