// Stand-in for Minecraft: a zombie horse.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * The game's ZombieHorse extends AbstractHorse.
 */
public class ZombieHorse extends PathfinderMob {
    public ZombieHorse(EntityType<? extends ZombieHorse> type, Level level) { super(type, level); }
}
