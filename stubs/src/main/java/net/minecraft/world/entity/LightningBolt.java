// Stand-in for Minecraft: a lightning bolt: its first tick sets fire where it lands and strikes the entities near it; the next removes it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > 1 || !(level() instanceof ServerLevel level)) {
            discard();
            return;
        }
        spawnFire(4);
        AABB box = new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 9, getZ() + 3);
        for (Entity entity : level.getEntitiesOfClass(Entity.class, box, e -> e != this && e.isAlive())) {
            entity.thunderHit(level, this);
        }
    }

    private void spawnFire(int extraIgnitions) {
        if (level().getBlockState(blockPosition()).isAir()) level().setBlock(blockPosition(), Blocks.FIRE.defaultBlockState(), 3);
    }
}
