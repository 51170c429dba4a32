package com.example;

import com.example.spells.NecromancerSpell;
import com.example.spells.PsychicSpell;
import com.example.spells.ShadowLevelBoostSpell;
import com.example.spells.ShatteringStompSpell;
import com.example.spells.Spell;

/** One spell instance per constant, so toggles can be keyed by the constant. */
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
