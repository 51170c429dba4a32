// Stand-in for Minecraft: a kind of damage; the stand-in knows damage types only by their keys.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {
    }
}
