// Stand-in for Minecraft: a model with its root part.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    protected final ModelPart root;
    protected Model(ModelPart root) { this.root = root; }
}
