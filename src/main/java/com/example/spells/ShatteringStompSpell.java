/*
 * Deals tier-scaled magic damage and an upward, forward push to living entities around the caster.
 * The caster may be a player or a mob, reached through SpellCasterContext. Damage goes through the
 * caster's boost and is halved for mob casters. Each entity returned by
 * SpellRaycast.entitiesInRadius must be in the caster's line of sight and pass the ownership and
 * targeting filters before it is hit.
 */
package com.example.spells;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Shattering Stomp: Slams the ground, damaging and knocking back all entities in line of sight
 * within a tier-scaled radius. Damage is halved when cast by a mob.
 */
public class ShatteringStompSpell implements Spell {
    private static final double BASE_DAMAGE = 10.0;
    private static final double BASE_RADIUS = 6.0;
    private static final double MOB_DAMAGE_MULTIPLIER = 0.5;

    @Override
    public String id() { return "shattering_stomp"; }

    @Override
    public int manaCost() { return 25; }

    @Override
    public int cooldownTicks() { return 600; } // 30 seconds

    @Override
    public double expReward() { return 18.0; }

    @Override
    public void cast(SpellCasterContext caster) {
        ServerLevel level = caster.level();
        LivingEntity self = caster.entity();
        int tier = caster.magicTier();
        // At tier 4 the value is 10 + 4 = 14 before applyBoost. A mob caster then halves the
        // boosted value.
        double damage = caster.applyBoost(BASE_DAMAGE + (tier * 1.0));
        if (caster.isMobCaster()) damage *= MOB_DAMAGE_MULTIPLIER;
        // At tier 4 the radius is 6 + 4 × 0.5 = 8 blocks.
        double radius = BASE_RADIUS + (tier * 0.5);

        Vec3 center = caster.position();

        // Slam effects
        level.playSound(null, self.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.PLAYERS, 1.0f, 0.1f);
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.STONE.defaultBlockState()),
            self.getX(), self.getY(), self.getZ(), 100, radius, 0.0, radius, 1.0);
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DIRT.defaultBlockState()),
            self.getX(), self.getY(), self.getZ(), 1000, radius, 0.0, radius, 1.0);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
            self.getX(), self.getY(), self.getZ(), 2, 0.0, 0.0, 0.0, 1.0);

        Vec3 look = caster.lookAngle();
        // The horizontal push is twice the look direction and the vertical part is fixed at 1.0.
        // Looking straight down still lifts targets, with almost no sideways shove.
        Vec3 pushVelocity = new Vec3(look.x * 2.0, 1.0, look.z * 2.0);

        List<LivingEntity> targets = SpellRaycast.entitiesInRadius(level, center, radius, self);
        for (LivingEntity target : targets) {
            // Line of sight is measured from the caster, so entities behind walls inside the
            // radius are spared.
            if (!self.hasLineOfSight(target)) continue;
            // Pets and spirits owned by a player caster are spared.
            if (self instanceof ServerPlayer player && PetFilter.isOwnedByCaster(target, player)) continue;
            // A mob caster defers to MobSpellTargetFilter. A mob that NecromancerSpell records as
            // owned by a player never hits that player.
            if (self instanceof Mob selfMob && MobSpellTargetFilter.shouldSkip(selfMob, target)) continue;
            if (self instanceof Mob spiritMob && target instanceof ServerPlayer summoner
                    && NecromancerSpell.isOwnedBy(spiritMob.getUUID(), summoner.getUUID())) continue;

            target.hurtServer(level, caster.magicDamage(), (float) damage);

            // Apply push
            target.setDeltaMovement(target.getDeltaMovement().add(pushVelocity));
            target.push(0.0, 0.0, 0.0); // Forces immediate velocity update on client

            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.STONE.defaultBlockState()),
                target.getX(), target.getY() + target.getBbHeight() / 2.0, target.getZ(), 20, 0.3, 0.3, 0.3, 0.5);
            level.playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.BONE_BLOCK_BREAK, SoundSource.PLAYERS, 1.0f, 0.8f);
        }
    }
}
