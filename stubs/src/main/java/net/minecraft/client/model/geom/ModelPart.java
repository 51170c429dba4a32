// Stand-in for Minecraft: a baked model part (its cubes are not kept: the stand-in draws nothing).
package net.minecraft.client.model.geom;

public final class ModelPart {
}
