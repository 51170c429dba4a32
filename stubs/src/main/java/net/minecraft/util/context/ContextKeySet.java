// Stand-in for Minecraft: a set of context keys.
package net.minecraft.util.context;

public class ContextKeySet {
}
