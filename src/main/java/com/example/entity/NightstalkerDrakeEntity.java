/*
 * Rideable pathfinding mob whose front-seat player can attack from the saddle. Each drake keeps
 * its current attack in mountedAttack; cycleMountedAttack switches it and performMountedAttack
 * applies it. Both act only when the calling player is the controlling passenger, so other
 * passengers change nothing.
 */
package com.example.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NightstalkerDrakeEntity extends PathfinderMob {

    /** The rider's attacks (the cycle key picks one): each hits every mob within its reach. */
    enum MountedAttack {
        BITE(3, 8), TAIL_SWEEP(5, 4);
        final double reach;
        final float damage;
        MountedAttack(double reach, float damage) { this.reach = reach; this.damage = damage; }
    }

    private MountedAttack mountedAttack = MountedAttack.BITE;

    public NightstalkerDrakeEntity(EntityType<? extends NightstalkerDrakeEntity> type, Level level) {
        super(type, level);
    }

    /** A player in the front seat steers, and only its commands count. */
    @Override
    public LivingEntity getControllingPassenger() {
        // Only the first passenger counts; if the drake is empty or that passenger is not a
        // player, no one controls it.
        return !getPassengers().isEmpty() && getPassengers().get(0) instanceof Player rider ? rider : null;
    }

    public void performMountedAttack(Player rider) {
        if (rider != getControllingPassenger() || !(level() instanceof ServerLevel level)) return;
        // Reach widens the drake's bounding box on every side, by 3 blocks for BITE and 5 for
        // TAIL_SWEEP. The drake itself and its passengers are left out, and this runs only on the
        // server.
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(mountedAttack.reach),
                e -> e != this && !getPassengers().contains(e))) {
            target.hurtServer(level, level.damageSources().mobAttack(this), mountedAttack.damage);
        }
    }

    public void cycleMountedAttack(Player rider) {
        // Steps BITE to TAIL_SWEEP and back again; the modulo 2 matches the two constants.
        if (rider == getControllingPassenger()) mountedAttack = MountedAttack.values()[(mountedAttack.ordinal() + 1) % 2];
    }
}
