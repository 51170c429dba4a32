// Stand-in for Minecraft: the kinds of saved data the host upgrades between versions (the stand-in upgrades none).
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
