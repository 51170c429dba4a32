package com.example.spells;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** Keeps a player's area spells off their own pets and Necromancer spirits. */
public final class PetFilter {
    private PetFilter() {
    }

    public static boolean isOwnedByCaster(LivingEntity target, ServerPlayer caster) {
        return target instanceof TamableAnimal pet && pet.isOwnedBy(caster)
                || NecromancerSpell.isOwnedBy(target.getUUID(), caster.getUUID());
    }
}
