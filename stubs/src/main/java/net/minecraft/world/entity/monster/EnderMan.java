// Stand-in for Minecraft: the enderman, which teleports away when hurt.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        boolean hurt = super.hurtServer(level, source, amount);
        teleport();
        return hurt;
    }

    /**
     * Always 16 blocks along x; the game picks a random spot.
     */
    protected boolean teleport() {
        setPos(getX() + 16, getY(), getZ());
        return true;
    }
}
