package com.example;

import com.example.quest.QuestProgress;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * One player's adventurer state: mana, level, magic, skill slots, spell cooldowns and quests.
 * The server keeps it through {@link PlayerDataManager}; the client holds a synced copy.
 */
public class PlayerData {

    /** Current mana, between 0 and maxMana. */
    public int mana = 100;
    public int maxMana = 100;
    /** Mana comes back by one every this many ticks (see PlayerDataManager). */
    public int manaRegenInterval = 20;

    /**
     * What CrystariteArmorEffectHandler last added to maxMana and took off manaRegenInterval.
     * Saved together with those two values, so a reload never strips a bonus that isn't there.
     * Any writer that resets maxMana or manaRegenInterval to a clean value zeroes its field.
     */
    public int appliedCrystariteManaBonusAmount;
    public int appliedCrystariteManaRegenBonus;

    /** Adventurer level (guide: Level and Stats). */
    public int level;

    /** Magic stat: the tier spells scale with, and the experience that raises it. */
    public int magicTier;
    public int magicExp;

    /** Skill slots: spells are learned at Tier 2 and Tier 4, each with a second (B) slot. */
    public Skill skillTier2;
    public Skill skillTier2B;
    public Skill skillTier4;
    public Skill skillTier4B;

    /** Spell id to the game time at which its cooldown ends. */
    public final Map<String, Long> cooldowns = new HashMap<>();

    public QuestProgress questProgress = new QuestProgress();

    public Skill getSkillTier2() { return skillTier2; }
    public Skill getSkillTier2B() { return skillTier2B; }
    public Skill getSkillTier4() { return skillTier4; }
    public Skill getSkillTier4B() { return skillTier4B; }

    /**
     * Sets maxMana and keeps the current mana at the same fraction of it. An unchanged value
     * changes nothing, so calling it every few ticks with the same value never drifts.
     */
    public void setMaxManaKeepingPercent(int newMax) {
        if (newMax == maxMana) return;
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
        cooldowns.clear();
        input.read("Cooldowns", Codec.unboundedMap(Codec.STRING, Codec.LONG)).ifPresent(cooldowns::putAll);
        questProgress = new QuestProgress();
        input.child("Quests").ifPresent(questProgress::load);
    }

    private static void saveSkill(ValueOutput output, String key, Skill skill) {
        if (skill != null) output.putString(key, skill.name());
    }

    private static Skill loadSkill(ValueInput input, String key) {
        return input.getString(key).map(Skill::valueOf).orElse(null);
    }
}
