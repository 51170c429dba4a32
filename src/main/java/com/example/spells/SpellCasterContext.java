package com.example.spells;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Spells read the caster only through this: a player, or a mob at its given tier. */
public record SpellCasterContext(LivingEntity entity, int magicTier) {

    public ServerLevel level() {
        return (ServerLevel) entity.level();
    }

    public boolean isMobCaster() {
        return entity instanceof Mob;
    }

    /** A player's magic staff makes the spell 20% stronger; a mob casts at the plain value. */
    public double applyBoost(double value) {
        return entity instanceof ServerPlayer player ? SpellApplier.staffBoost(player, value) : value;
    }

    public Vec3 position() {
        return entity.position();
    }

    public Vec3 lookAngle() {
        return entity.getLookAngle();
    }

    /** Names the caster, so a kill is theirs (XP, player-kill loot). */
    public DamageSource magicDamage() {
        return level().damageSources().indirectMagic(entity, entity);
    }
}
