// Stand-in for Minecraft: a team's colour.
package net.minecraft.world.scores;

public enum TeamColor {
    DARK_PURPLE
}
