// Stand-in for Minecraft: a model part before baking (its children are not kept: the stand-in draws nothing).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        return new PartDefinition();
    }
}
