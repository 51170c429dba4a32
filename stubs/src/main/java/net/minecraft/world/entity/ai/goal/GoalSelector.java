// Stand-in for Minecraft: a mob's goals; each tick starts those that can run and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();
    public void addGoal(int priority, Goal goal) { goals.add(goal); }

    public void tick() {
        for (Goal goal : goals) {
            if (running.contains(goal)) {
                if (!goal.canContinueToUse()) {
                    running.remove(goal);
                    goal.stop();
                    continue;
                }
            } else {
                if (!goal.canUse()) continue;
                running.add(goal);
                goal.start();
            }
            goal.tick();
        }
    }
}
