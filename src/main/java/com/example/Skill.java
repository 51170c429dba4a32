package com.example;

import com.example.spells.NecromancerSpell;
import com.example.spells.PsychicSpell;
import com.example.spells.ShadowLevelBoostSpell;
import com.example.spells.ShatteringStompSpell;
import com.example.spells.Spell;

/**
 * The spells a player can put in a skill slot. Each constant holds the one instance of its spell,
 * so the cast pipeline reaches the spell from the slot and toggles can be keyed by the constant.
 */
public enum Skill {
    PSYCHIC(new PsychicSpell()),
    SHATTERING_STOMP(new ShatteringStompSpell()),
    SHADOW_LEVEL_BOOST(new ShadowLevelBoostSpell()),
    NECROMANCER(new NecromancerSpell());

    private final Spell spell;

    Skill(Spell spell) {
        this.spell = spell;
    }

    public Spell spell() {
        return spell;
    }
}
