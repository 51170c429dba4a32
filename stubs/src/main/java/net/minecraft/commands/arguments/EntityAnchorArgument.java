// Stand-in for Minecraft: which point of an entity a look is aimed from.
package net.minecraft.commands.arguments;

public final class EntityAnchorArgument {
    private EntityAnchorArgument() {
    }

    public enum Anchor {
        EYES
    }
}
