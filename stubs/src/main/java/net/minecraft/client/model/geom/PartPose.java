// Stand-in for Minecraft: where a model part sits in its parent.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static PartPose offset(float x, float y, float z) { return new PartPose(x, y, z); }
}
