// Stand-in for Minecraft: what a loot roll is given (here its level).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKeySet;

public class LootParams {
    final ServerLevel level;
    LootParams(ServerLevel level) { this.level = level; }

    public record Builder(ServerLevel level) {
        public LootParams create(ContextKeySet keys) { return new LootParams(level); }
    }
}
