// Stand-in for Minecraft: a render pipeline.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
