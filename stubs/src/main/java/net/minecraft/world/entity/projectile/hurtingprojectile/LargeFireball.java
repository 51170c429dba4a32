// Stand-in for Minecraft: a ghast-style fireball; it does not fly or explode here: the host's impact discards it.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends Entity {
    public LargeFireball(Level level, LivingEntity owner, Vec3 movement, int explosionPower) {
        super(EntityTypes.FIREBALL, level);
        setDeltaMovement(movement.normalize().scale(0.1)); // the game's default acceleration
    }
}
