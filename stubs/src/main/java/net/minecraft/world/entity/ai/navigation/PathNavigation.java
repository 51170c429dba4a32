// Stand-in for Minecraft: where a mob is asked to walk (no pathfinding: it only remembers the goal).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity target;

    public boolean moveTo(Entity target, double speed) {
        this.target = target;
        return true;
    }

    public boolean isDone() { return target == null; }
    public void stop() { target = null; }
    public Entity getTarget() { return target; }
}
