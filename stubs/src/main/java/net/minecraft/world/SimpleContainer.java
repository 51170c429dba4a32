// Stand-in for Minecraft: a container of a fixed number of slots (the slots are not modelled).
package net.minecraft.world;

public class SimpleContainer implements Container {
    public SimpleContainer(int size) { }
}
